/*
 * Gives typed access to the ignore-profile dialog, whose root is a CardView. The binding holds an
 * actions LinearLayout, a ProgressBar, and comment and post text views. inflate creates the tree
 * from R.layout.dialog_ignore_profile and delegates to bind. bind searches for ll_actions,
 * progressBar, tv_comments and tv_posts in that order. A binding is produced only if all four are
 * found; otherwise it throws with the resource name of the first missing id. The caller keeps the
 * returned binding and uses getRoot() as the dialog's content view.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class DialogIgnoreProfileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Container for the dialog's action rows; it is held here only as a LinearLayout reference, and
   * its children are not bound.
   */
  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvComments;

  @NonNull
  public final AppCompatTextView tvPosts;

  private DialogIgnoreProfileBinding(@NonNull CardView rootView,
      @NonNull LinearLayout llActions, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvComments, @NonNull AppCompatTextView tvPosts) {
    this.rootView = rootView;
    this.llActions = llActions;
    this.progressBar = progressBar;
    this.tvComments = tvComments;
    this.tvPosts = tvPosts;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIgnoreProfileBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so the message after the block names the exact view
    // that could not be found.
    int id;
    missingId: {
      id = R.id.ll_actions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      // This id is camelCase, unlike the snake_case ids around it, and must match the layout
      // exactly for the lookup to succeed.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_comments;
      AppCompatTextView tvComments = ViewBindings.findChildViewById(rootView, id);
      if (tvComments == null) {
        break missingId;
      }

      id = R.id.tv_posts;
      AppCompatTextView tvPosts = ViewBindings.findChildViewById(rootView, id);
      if (tvPosts == null) {
        break missingId;
      }

      // Requires the layout root to be a CardView; any other root type makes this cast throw.
      return new DialogIgnoreProfileBinding((CardView) rootView, llActions, progressBar, tvComments,
          tvPosts);
    }
    // getResourceName gives the id's full package:type/entry name, which makes the error readable
    // instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogIgnoreProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIgnoreProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. Attaching happens below when
    // asked, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_ignore_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
