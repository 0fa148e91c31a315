/*
 * Binds dialog_community_more, a ConstraintLayout root with two text entries, and exposes them as
 * final fields. Each inflate overload defers to bind, which requires both ids; the first missing
 * one ends binding with a NullPointerException naming it.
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

public final class DialogCommunityMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView communityHideComments;

  @NonNull
  public final MaterialTextView communityHidePosts;

  /**
   * Private, so a holder exists only after bind has found both entries.
   */
  private DialogCommunityMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView communityHideComments,
      @NonNull MaterialTextView communityHidePosts) {
    this.rootView = rootView;
    this.communityHideComments = communityHideComments;
    this.communityHidePosts = communityHidePosts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommunityMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommunityMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root itself is returned; the addView branch below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_community_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommunityMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.community_hide_comments;
      // Searches descendants of rootView only; if this one is null, the second lookup is skipped.
      MaterialTextView communityHideComments = ViewBindings.findChildViewById(rootView, id);
      if (communityHideComments == null) {
        break missingId;
      }

      id = R.id.community_hide_posts;
      MaterialTextView communityHidePosts = ViewBindings.findChildViewById(rootView, id);
      if (communityHidePosts == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new DialogCommunityMoreBinding((ConstraintLayout) rootView, communityHideComments,
          communityHidePosts);
    }
    // Example: with community_hide_comments present and community_hide_posts absent, the second
    // check breaks out and the message names community_hide_posts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
