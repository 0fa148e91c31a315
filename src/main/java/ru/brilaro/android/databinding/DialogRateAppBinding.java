/*
 * Wraps the rate-the-app dialog layout: a FrameLayout root with an icon over an icon background, a
 * rating bar, title, description and rate text views, and action and cancel text views. A separate
 * FrameLayout named content is among the children. Either inflate overload builds the tree and
 * passes its root to bind. bind resolves all nine children by id and throws on the first one
 * missing. getRoot returns the outer FrameLayout.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class DialogRateAppBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnAction;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivIconBg;

  @NonNull
  public final AppCompatRatingBar rbApp;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvRate;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogRateAppBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView btnAction,
      @NonNull AppCompatTextView btnCancel, @NonNull FrameLayout content,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivIconBg,
      @NonNull AppCompatRatingBar rbApp, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvRate, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnCancel = btnCancel;
    this.content = content;
    this.ivIcon = ivIcon;
    this.ivIconBg = ivIconBg;
    this.rbApp = rbApp;
    this.tvDescription = tvDescription;
    this.tvRate = tvRate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the result is the layout root, which bind later casts to
    // FrameLayout. Attaching is done on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rate_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups follow this fixed order, so with both rb_app and tv_title absent the error names
      // rb_app.
      id = R.id.btn_action;
      AppCompatTextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Unlike the outer frame, content is found by id below the root, so it is a distinct
      // FrameLayout that must exist in the tree or binding fails.
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The icon and its background are separate views with separate ids, and either one missing
      // stops binding.
      id = R.id.ivIconBg;
      AppCompatImageView ivIconBg = ViewBindings.findChildViewById(rootView, id);
      if (ivIconBg == null) {
        break missingId;
      }

      // The rating bar is exposed as rbApp so callers can read the value the user selected.
      id = R.id.rb_app;
      AppCompatRatingBar rbApp = ViewBindings.findChildViewById(rootView, id);
      if (rbApp == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      AppCompatTextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind receives a view that is not a FrameLayout,
      // even after all nine children were found.
      return new DialogRateAppBinding((FrameLayout) rootView, btnAction, btnCancel, content, ivIcon,
          ivIconBg, rbApp, tvDescription, tvRate, tvTitle);
    }
    // Converts the id left by the failed step into its resource name, so the exception identifies
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
