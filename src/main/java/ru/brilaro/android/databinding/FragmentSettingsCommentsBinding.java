/*
 * Binds the fragment_settings_comments layout, whose root is a NestedScrollView, to five typed
 * view fields: two LinearLayout rows, a LinearLayout named content and two AppCompatTextView
 * labels. The inflate overloads create the tree and pass its root to bind. bind looks each child
 * up in declaration order and throws on the first one missing, naming it by resource name.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class FragmentSettingsCommentsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout btnNestedComments;

  @NonNull
  public final LinearLayout btnSortComments;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AppCompatTextView tvNestedComments;

  @NonNull
  public final AppCompatTextView tvSortComments;

  /**
   * Argument order must match the order of values in bind's return; three arguments share the
   * LinearLayout type and two share AppCompatTextView, so a swap would still compile but bind the
   * wrong views.
   */
  private FragmentSettingsCommentsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout btnNestedComments, @NonNull LinearLayout btnSortComments,
      @NonNull LinearLayout content, @NonNull AppCompatTextView tvNestedComments,
      @NonNull AppCompatTextView tvSortComments) {
    this.rootView = rootView;
    this.btnNestedComments = btnNestedComments;
    this.btnSortComments = btnSortComments;
    this.content = content;
    this.tvNestedComments = tvNestedComments;
    this.tvSortComments = tvSortComments;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root afterwards means the parent only
    // lends its layout parameters during inflation. A null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_settings_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsCommentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each findChildViewById search covers the views below rootView, not rootView itself. A view
    // found with the right id but another type fails with ClassCastException at the typed
    // assignment rather than reaching the null check.
    missingId: {
      id = R.id.btn_nested_comments;
      LinearLayout btnNestedComments = ViewBindings.findChildViewById(rootView, id);
      if (btnNestedComments == null) {
        break missingId;
      }

      id = R.id.btn_sort_comments;
      LinearLayout btnSortComments = ViewBindings.findChildViewById(rootView, id);
      if (btnSortComments == null) {
        break missingId;
      }

      // R.id.content is also used by the settings layout, where it is a FrameLayout. The search is
      // limited to this root, so here it resolves to this layout's LinearLayout.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_nested_comments;
      AppCompatTextView tvNestedComments = ViewBindings.findChildViewById(rootView, id);
      if (tvNestedComments == null) {
        break missingId;
      }

      id = R.id.tv_sort_comments;
      AppCompatTextView tvSortComments = ViewBindings.findChildViewById(rootView, id);
      if (tvSortComments == null) {
        break missingId;
      }

      // Cast throws ClassCastException if the inflated root is not a NestedScrollView.
      return new FragmentSettingsCommentsBinding((NestedScrollView) rootView, btnNestedComments,
          btnSortComments, content, tvNestedComments, tvSortComments);
    }
    // Reached only through a break, so id is the one whose lookup failed. getResourceName gives
    // the package-qualified form, for example <package>:id/tv_sort_comments when only that last
    // label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
