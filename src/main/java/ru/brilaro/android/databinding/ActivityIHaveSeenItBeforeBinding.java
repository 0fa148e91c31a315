/*
 * Gives typed access to the activity_i_have_seen_it_before layout: a confirm button, an editable
 * reference text, a description and a toolbar under a ConstraintLayout root. Inflating passes the
 * new root to bind. bind checks all four views and constructs the binding only when each exists.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ActivityIHaveSeenItBeforeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final EditText referenceText;

  @NonNull
  public final TextView sawItBeforeDesc;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind creates instances, after each view has passed its null check.
   */
  private ActivityIHaveSeenItBeforeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonConfirm, @NonNull EditText referenceText,
      @NonNull TextView sawItBeforeDesc, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.referenceText = referenceText;
    this.sawItBeforeDesc = sawItBeforeDesc;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIHaveSeenItBeforeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached binding whose root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIHaveSeenItBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the root comes back directly; parent only sets up
    // its layout params.
    View root = inflater.inflate(R.layout.activity_i_have_seen_it_before, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIHaveSeenItBeforeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break reports the first missing view and skips the rest.
    // For example, if buttonConfirm exists but referenceText does not, the message names
    // referenceText.
    missingId: {
      id = R.id.buttonConfirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.referenceText;
      EditText referenceText = ViewBindings.findChildViewById(rootView, id);
      if (referenceText == null) {
        break missingId;
      }

      id = R.id.sawItBeforeDesc;
      TextView sawItBeforeDesc = ViewBindings.findChildViewById(rootView, id);
      if (sawItBeforeDesc == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ActivityIHaveSeenItBeforeBinding((ConstraintLayout) rootView, buttonConfirm,
          referenceText, sawItBeforeDesc, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
