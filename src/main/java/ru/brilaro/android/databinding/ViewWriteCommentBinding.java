/*
 * Binds the nine child views of the view_write_comment layout to typed fields; among them are an
 * edit field, a RecyclerView and several image and text views. inflate attaches the layout's
 * content to the caller's parent and binds the parent itself, so getRoot returns that parent. bind
 * looks up every id in a fixed order and constructs the binding only when all are found. The first
 * missing id ends the search with a NullPointerException carrying its resource name. The
 * constructor is private, so bind is the only path to an instance.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.brilaro.android.R;

public final class ViewWriteCommentBinding implements ViewBinding {
  /**
   * The view bind searched; for bindings made by inflate it is the caller's parent, not a view
   * created here.
   */
  @NonNull
  private final View rootView;

  /**
   * All public fields are assigned once in the constructor from bind's non-null lookup results.
   */
  @NonNull
  public final AppCompatImageView commentAttachImage;

  @NonNull
  public final RecyclerView commentAttachmentsList;

  @NonNull
  public final AppCompatEditText commentInput;

  @NonNull
  public final AppCompatImageView commentSend;

  @NonNull
  public final MaterialTextView countBadge;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayoutCompat replyToCommentView;

  @NonNull
  public final MaterialTextView userNameTv;

  private ViewWriteCommentBinding(@NonNull View rootView,
      @NonNull AppCompatImageView commentAttachImage,
      @NonNull RecyclerView commentAttachmentsList, @NonNull AppCompatEditText commentInput,
      @NonNull AppCompatImageView commentSend, @NonNull MaterialTextView countBadge,
      @NonNull ImageView deleteIv, @NonNull View divider,
      @NonNull LinearLayoutCompat replyToCommentView, @NonNull MaterialTextView userNameTv) {
    this.rootView = rootView;
    this.commentAttachImage = commentAttachImage;
    this.commentAttachmentsList = commentAttachmentsList;
    this.commentInput = commentInput;
    this.commentSend = commentSend;
    this.countBadge = countBadge;
    this.deleteIv = deleteIv;
    this.divider = divider;
    this.replyToCommentView = replyToCommentView;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Needs a parent because the content is added into it instead of getting its own root; there is
   * no overload without one.
   */
  @NonNull
  public static ViewWriteCommentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as the root attaches the inflated children to it, and bind then finds them by
    // searching parent.
    inflater.inflate(R.layout.view_write_comment, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewWriteCommentBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. For example, if the first five views exist but deleteIv
    // does not, id is R.id.deleteIv at the break, the lookups for divider, replyToCommentView and
    // userNameTv never run, and the message names deleteIv.
    int id;
    missingId: {
      id = R.id.commentAttachImage;
      AppCompatImageView commentAttachImage = ViewBindings.findChildViewById(rootView, id);
      if (commentAttachImage == null) {
        break missingId;
      }

      id = R.id.commentAttachmentsList;
      RecyclerView commentAttachmentsList = ViewBindings.findChildViewById(rootView, id);
      if (commentAttachmentsList == null) {
        break missingId;
      }

      id = R.id.commentInput;
      AppCompatEditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.commentSend;
      AppCompatImageView commentSend = ViewBindings.findChildViewById(rootView, id);
      if (commentSend == null) {
        break missingId;
      }

      id = R.id.countBadge;
      MaterialTextView countBadge = ViewBindings.findChildViewById(rootView, id);
      if (countBadge == null) {
        break missingId;
      }

      id = R.id.deleteIv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is typed as a plain View, so a view of any class with this id satisfies the
      // lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.replyToCommentView;
      LinearLayoutCompat replyToCommentView = ViewBindings.findChildViewById(rootView, id);
      if (replyToCommentView == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      MaterialTextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new ViewWriteCommentBinding(rootView, commentAttachImage, commentAttachmentsList,
          commentInput, commentSend, countBadge, deleteIv, divider, replyToCommentView,
          userNameTv);
    }
    // Maps the numeric id to its resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
