/*
 * Binds the item_parent_comment layout, a LinearLayout root holding buttons, a title row, a
 * gradient view, a custom expandable container and an included comment layout. inflate builds the
 * tree and delegates to bind. bind resolves seven IDs in a fixed order. For the included comment
 * it wraps the found view in its own ItemCommentBinding, so callers reach its children through the
 * comment field. The first absent ID stops binding with a NullPointerException that names it.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.CommentExpandableLinearLayout;
import ru.brilaro.android.controls.ScaledTextView;

public final class ItemParentCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnShowParentComment;

  @NonNull
  public final FrameLayout btnStory;

  /**
   * Holds a nested binding for the included comment layout rather than a View. Its root view is
   * whatever bind found under R.id.comment.
   */
  @NonNull
  public final ItemCommentBinding comment;

  @NonNull
  public final CommentExpandableLinearLayout ellShowComment;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ScaledTextView tvStoryTitle;

  @NonNull
  public final View vTopGradient;

  private ItemParentCommentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnShowParentComment, @NonNull FrameLayout btnStory,
      @NonNull ItemCommentBinding comment, @NonNull CommentExpandableLinearLayout ellShowComment,
      @NonNull LinearLayout llTitle, @NonNull ScaledTextView tvStoryTitle,
      @NonNull View vTopGradient) {
    this.rootView = rootView;
    this.btnShowParentComment = btnShowParentComment;
    this.btnStory = btnStory;
    this.comment = comment;
    this.ellShowComment = ellShowComment;
    this.llTitle = llTitle;
    this.tvStoryTitle = tvStoryTitle;
    this.vTopGradient = vTopGradient;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_parent_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_show_parent_comment;
      LinearLayout btnShowParentComment = ViewBindings.findChildViewById(rootView, id);
      if (btnShowParentComment == null) {
        break missingId;
      }

      id = R.id.btn_story;
      FrameLayout btnStory = ViewBindings.findChildViewById(rootView, id);
      if (btnStory == null) {
        break missingId;
      }

      id = R.id.comment;
      // Fetched as a plain View because only its presence is checked here. Its children are
      // resolved by ItemCommentBinding.bind on the next line.
      View comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }
      // If this nested bind throws, the exception leaves this method before ell_show_comment and
      // the later IDs are checked.
      ItemCommentBinding commentBinding = ItemCommentBinding.bind(comment);

      id = R.id.ell_show_comment;
      // The result is typed as CommentExpandableLinearLayout, so a view of another type under this
      // ID fails with a ClassCastException rather than the missing-ID error.
      CommentExpandableLinearLayout ellShowComment = ViewBindings.findChildViewById(rootView, id);
      if (ellShowComment == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_story_title;
      ScaledTextView tvStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryTitle == null) {
        break missingId;
      }

      id = R.id.v_top_gradient;
      // The last lookup. Reaching the return below means every required view, including the nested
      // comment's, was found.
      View vTopGradient = ViewBindings.findChildViewById(rootView, id);
      if (vTopGradient == null) {
        break missingId;
      }

      return new ItemParentCommentBinding((LinearLayout) rootView, btnShowParentComment, btnStory,
          commentBinding, ellShowComment, llTitle, tvStoryTitle, vTopGradient);
    }
    // Only reached after a break. For example, if ll_title is absent, id is R.id.ll_title and the
    // message names it, even though earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
