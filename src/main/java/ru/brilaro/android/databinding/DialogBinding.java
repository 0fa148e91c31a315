/*
 * Gives typed access to the views of the dialog layout: negative, neutral and positive text-view
 * buttons, message and title TextViews, and a ConstraintLayout root. inflate builds the tree and
 * passes it to bind. bind finds the five children by id in field-name order and throws a
 * NullPointerException naming the first one absent, so any binding returned has all fields set.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class DialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three dialog buttons are AppCompatTextViews rather than Button subclasses, so code that
   * expects a Button must not cast them.
   */
  @NonNull
  public final AppCompatTextView btnDialogNegative;

  @NonNull
  public final AppCompatTextView btnDialogNeutral;

  @NonNull
  public final AppCompatTextView btnDialogPositive;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnDialogNegative, @NonNull AppCompatTextView btnDialogNeutral,
      @NonNull AppCompatTextView btnDialogPositive, @NonNull TextView tvDialogMessage,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogNegative = btnDialogNegative;
    this.btnDialogNeutral = btnDialogNeutral;
    this.btnDialogPositive = btnDialogPositive;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and the caller must add getRoot to a container
    // or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted, because the manual addView below
    // does that step. bind then sees the same root either way.
    View root = inflater.inflate(R.layout.dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btnDialogNegative;
      AppCompatTextView btnDialogNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogNegative == null) {
        break missingId;
      }

      id = R.id.btnDialogNeutral;
      AppCompatTextView btnDialogNeutral = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogNeutral == null) {
        break missingId;
      }

      id = R.id.btnDialogPositive;
      AppCompatTextView btnDialogPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogPositive == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The root cast is the last step, after all five lookups. It throws ClassCastException only
      // when every child was found under a root that is not a ConstraintLayout.
      return new DialogBinding((ConstraintLayout) rootView, btnDialogNegative, btnDialogNeutral,
          btnDialogPositive, tvDialogMessage, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
