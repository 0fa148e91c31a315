/*
 * Binds the item_expandable_comment layout, a ConstraintLayout holding a CommentView, a post
 * title, an expand button, a Barrier and a CommentExpandableFrameLayout. The root also serves as
 * clParentComment, so getRoot() and that field return the same object. inflate() creates the tree,
 * and bind() resolves the five children by id, failing on the first one that is absent.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.comment.view.CommentView;
import ru.brilaro.android.controls.CommentExpandableFrameLayout;

public final class ItemExpandableCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same instance as rootView: it is taken from the root itself, not looked up among
   * the children.
   */
  @NonNull
  public final ConstraintLayout clParentComment;

  @NonNull
  public final Barrier commentCollapseHeaderBarrier;

  @NonNull
  public final MaterialButton commentExpandButton;

  @NonNull
  public final MaterialTextView commentPostTitle;

  @NonNull
  public final CommentView commentView;

  @NonNull
  public final CommentExpandableFrameLayout ellShowParentComment;

  private ItemExpandableCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParentComment, @NonNull Barrier commentCollapseHeaderBarrier,
      @NonNull MaterialButton commentExpandButton, @NonNull MaterialTextView commentPostTitle,
      @NonNull CommentView commentView, @NonNull CommentExpandableFrameLayout ellShowParentComment) {
    this.rootView = rootView;
    this.clParentComment = clParentComment;
    this.commentCollapseHeaderBarrier = commentCollapseHeaderBarrier;
    this.commentExpandButton = commentExpandButton;
    this.commentPostTitle = commentPostTitle;
    this.commentView = commentView;
    this.ellShowParentComment = ellShowParentComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandableCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpandableCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params at this step. Attaching is done separately below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_expandable_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpandableCommentBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup. A root that is not a ConstraintLayout throws
    // ClassCastException before a missing child could be reported.
    ConstraintLayout clParentComment = (ConstraintLayout) rootView;

    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // The five children are required in this order. A layout missing both comment_view and
      // ell_show_parent_comment reports only comment_view.
      id = R.id.commentCollapseHeaderBarrier;
      Barrier commentCollapseHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (commentCollapseHeaderBarrier == null) {
        break missingId;
      }

      id = R.id.comment_expand_button;
      MaterialButton commentExpandButton = ViewBindings.findChildViewById(rootView, id);
      if (commentExpandButton == null) {
        break missingId;
      }

      id = R.id.comment_post_title;
      MaterialTextView commentPostTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentPostTitle == null) {
        break missingId;
      }

      id = R.id.comment_view;
      CommentView commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.ell_show_parent_comment;
      // The assignment casts the found view to the custom CommentExpandableFrameLayout type. A
      // view of another class under this id throws ClassCastException.
      CommentExpandableFrameLayout ellShowParentComment = ViewBindings.findChildViewById(rootView, id);
      if (ellShowParentComment == null) {
        break missingId;
      }

      // rootView is cast again here and passed in both the root slot and the clParentComment slot,
      // as one object.
      return new ItemExpandableCommentBinding((ConstraintLayout) rootView, clParentComment,
          commentCollapseHeaderBarrier, commentExpandButton, commentPostTitle, commentView,
          ellShowParentComment);
    }
    // id holds the first id whose lookup returned null. It is turned into its package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
