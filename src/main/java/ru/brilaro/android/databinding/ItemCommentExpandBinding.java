/*
 * Binds the expandable comment item layout, whose root is an ExpandableItemView that contains a
 * header, an expand button, a post title and a CommentView. inflate builds
 * R.layout.item_comment_expand and hands the root to bind. bind resolves the children by id and
 * throws a NullPointerException naming the first id it cannot find. The root is returned both by
 * getRoot() and through commentExpand.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.ExpandableItemView;
import ru.brilaro.android.common.view.comment.view.CommentView;

public final class ItemCommentExpandBinding implements ViewBinding {
  @NonNull
  private final ExpandableItemView rootView;

  /**
   * The same object as the private root; bind fills it by casting rootView rather than by looking
   * up an id.
   */
  @NonNull
  public final ExpandableItemView commentExpand;

  @NonNull
  public final MaterialButton commentExpandButton;

  @NonNull
  public final ConstraintLayout commentExpandHeader;

  @NonNull
  public final MaterialTextView commentPostTitle;

  @NonNull
  public final CommentView commentView;

  private ItemCommentExpandBinding(@NonNull ExpandableItemView rootView,
      @NonNull ExpandableItemView commentExpand, @NonNull MaterialButton commentExpandButton,
      @NonNull ConstraintLayout commentExpandHeader, @NonNull MaterialTextView commentPostTitle,
      @NonNull CommentView commentView) {
    this.rootView = rootView;
    this.commentExpand = commentExpand;
    this.commentExpandButton = commentExpandButton;
    this.commentExpandHeader = commentExpandHeader;
    this.commentPostTitle = commentPostTitle;
    this.commentView = commentView;
  }

  @Override
  @NonNull
  public ExpandableItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build LayoutParams. It must be non-null if attachToParent is
    // true, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_comment_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentExpandBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      // A root that is not an ExpandableItemView fails here with ClassCastException before any
      // child is looked up, so the missing-view message never covers the root.
      ExpandableItemView commentExpand = (ExpandableItemView) rootView;

      // The lookups search the root's descendants, not the root itself. A failure leaves id at the
      // view being looked up, so a missing comment_expand_button yields a message naming that id.
      id = R.id.comment_expand_button;
      MaterialButton commentExpandButton = ViewBindings.findChildViewById(rootView, id);
      if (commentExpandButton == null) {
        break missingId;
      }

      id = R.id.comment_expand_header;
      ConstraintLayout commentExpandHeader = ViewBindings.findChildViewById(rootView, id);
      if (commentExpandHeader == null) {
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

      return new ItemCommentExpandBinding((ExpandableItemView) rootView, commentExpand,
          commentExpandButton, commentExpandHeader, commentPostTitle, commentView);
    }
    // getResourceName gives the full package:type/entry name of the id that broke out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
