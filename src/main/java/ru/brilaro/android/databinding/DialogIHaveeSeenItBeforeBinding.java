/*
 * Wraps the dialog_i_havee_seen_it_before layout, whose root is a ConstraintLayout, in a binding
 * that holds a title TextView and a close image view. inflate creates the view tree and calls
 * bind. bind looks up dialog_title first and then ic_close; the first one missing stops the lookup
 * and raises a NullPointerException naming its resource. getRoot() hands back the root so a caller
 * can set it as dialog content and reach the two children through the public fields.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class DialogIHaveeSeenItBeforeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final AppCompatImageView icClose;

  private DialogIHaveeSeenItBeforeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogTitle, @NonNull AppCompatImageView icClose) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.icClose = icClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIHaveeSeenItBeforeBinding bind(@NonNull View rootView) {
    // Starts unset and is overwritten before each lookup, so the throw always reports the id of
    // the last failed search.
    int id;
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.ic_close;
      AppCompatImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      // Reached only when both children were found; the cast assumes the layout root is a
      // ConstraintLayout.
      return new DialogIHaveeSeenItBeforeBinding((ConstraintLayout) rootView, dialogTitle, icClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogIHaveeSeenItBeforeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container against which to resolve the root's layout
    // parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIHaveeSeenItBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; addView below does it only on request, so the root View,
    // rather than the parent, is what bind receives.
    View root = inflater.inflate(R.layout.dialog_i_havee_seen_it_before, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
