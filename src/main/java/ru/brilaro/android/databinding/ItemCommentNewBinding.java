/*
 * Wraps the item_comment_new layout, whose root is itself a CommentView, so the binding holds that
 * one view twice: as the root for getRoot and as commentView. bind does no child lookups; it only
 * rejects a null root and casts it.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.comment.view.CommentView;

public final class ItemCommentNewBinding implements ViewBinding {
  @NonNull
  private final CommentView rootView;

  @NonNull
  public final CommentView commentView;

  private ItemCommentNewBinding(@NonNull CommentView rootView, @NonNull CommentView commentView) {
    this.rootView = rootView;
    this.commentView = commentView;
  }

  @Override
  @NonNull
  public CommentView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentNewBinding bind(@NonNull View rootView) {
    // Guard despite the annotation, so a null root fails here with the message rootView rather
    // than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done, because the root is the comment view. A root of any other class throws a
    // ClassCastException.
    CommentView commentView = (CommentView) rootView;

    return new ItemCommentNewBinding((CommentView) rootView, commentView);
  }
}
