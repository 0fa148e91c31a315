/*
 * Binds the ignore-discovery dialog, whose root is a RelativeLayout, to typed references: an
 * acknowledge button, an IgnoreView from the app's feature-discovery controls, and title and
 * description text views. inflate builds the layout from R.layout.dialog_ignore_discovery and
 * feeds the root to bind. bind resolves the four children in a fixed order and constructs the
 * binding only when every one is present. Otherwise it throws a NullPointerException carrying the
 * resource name of the first id that was missing.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.featurediscovery.IgnoreView;

public final class DialogIgnoreDiscoveryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnUnderstandably;

  /**
   * Typed as the app's own IgnoreView, so the view behind R.id.ignore_view must be of that class
   * for the assignment to hold.
   */
  @NonNull
  public final IgnoreView ignoreView;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogIgnoreDiscoveryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnUnderstandably, @NonNull IgnoreView ignoreView,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnUnderstandably = btnUnderstandably;
    this.ignoreView = ignoreView;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIgnoreDiscoveryBinding bind(@NonNull View rootView) {
    // Records the id currently being searched for. The error path reads it after the labeled block
    // is left early.
    int id;
    // The lookups run in field order: btn_understandably, ignore_view, tv_description, tv_title.
    // The first null ends the search, and later ids are not checked.
    missingId: {
      id = R.id.btn_understandably;
      AppCompatButton btnUnderstandably = ViewBindings.findChildViewById(rootView, id);
      if (btnUnderstandably == null) {
        break missingId;
      }

      id = R.id.ignore_view;
      IgnoreView ignoreView = ViewBindings.findChildViewById(rootView, id);
      if (ignoreView == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a RelativeLayout
      // fails here with ClassCastException.
      return new DialogIgnoreDiscoveryBinding((RelativeLayout) rootView, btnUnderstandably,
          ignoreView, tvDescription, tvTitle);
    }
    // Only reached through a break. getResourceName converts the integer id into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogIgnoreDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIgnoreDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the dialog view itself. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.dialog_ignore_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
