/*
 * Wraps the item_comment_post layout, whose root is a PostView, and exposes that same object both
 * through getRoot and as commentPostView. Inflating always goes through bind, which only checks
 * the root for null and casts it, with no child lookups.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.post.view.PostView;

public final class ItemCommentPostBinding implements ViewBinding {
  @NonNull
  private final PostView rootView;

  @NonNull
  public final PostView commentPostView;

  private ItemCommentPostBinding(@NonNull PostView rootView, @NonNull PostView commentPostView) {
    this.rootView = rootView;
    this.commentPostView = commentPostView;
  }

  @Override
  @NonNull
  public PostView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentPostBinding bind(@NonNull View rootView) {
    // Explicit null check despite the annotation, so a null root fails with the message rootView
    // instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the post view itself, so a root of another class throws a ClassCastException
    // here.
    PostView commentPostView = (PostView) rootView;

    return new ItemCommentPostBinding((PostView) rootView, commentPostView);
  }
}
