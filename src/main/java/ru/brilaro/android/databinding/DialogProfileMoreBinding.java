/*
 * Binds the profile options dialog, a ConstraintLayout holding three text views for hiding
 * comments, hiding posts and reporting. The inflate overloads create the tree and pass its root to
 * bind. bind resolves the three children by id in that order and throws naming the first that is
 * absent. Callers use getRoot as the dialog content and attach click handlers to the public
 * fields.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class DialogProfileMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView profileHideComments;

  @NonNull
  public final MaterialTextView profileHidePosts;

  @NonNull
  public final MaterialTextView profileReport;

  private DialogProfileMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView profileHideComments, @NonNull MaterialTextView profileHidePosts,
      @NonNull MaterialTextView profileReport) {
    this.rootView = rootView;
    this.profileHideComments = profileHideComments;
    this.profileHidePosts = profileHidePosts;
    this.profileReport = profileReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false. An attach request is carried out by
    // addView on the next lines, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_profile_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The snake-case ids map to camel-case fields, for example profile_hide_comments to
      // profileHideComments. If only profile_report were missing, the first two lookups would pass
      // and the third would break out with that id.
      id = R.id.profile_hide_comments;
      MaterialTextView profileHideComments = ViewBindings.findChildViewById(rootView, id);
      if (profileHideComments == null) {
        break missingId;
      }

      id = R.id.profile_hide_posts;
      MaterialTextView profileHidePosts = ViewBindings.findChildViewById(rootView, id);
      if (profileHidePosts == null) {
        break missingId;
      }

      id = R.id.profile_report;
      MaterialTextView profileReport = ViewBindings.findChildViewById(rootView, id);
      if (profileReport == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new DialogProfileMoreBinding((ConstraintLayout) rootView, profileHideComments,
          profileHidePosts, profileReport);
    }
    // id holds the last id assigned before the break, and that is the one named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
