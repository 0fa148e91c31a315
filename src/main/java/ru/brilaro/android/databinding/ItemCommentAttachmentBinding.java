/*
 * Binds the three children of the item_comment_attachment layout, two AppCompatImageViews and a
 * ProgressBar under a CardView root, to typed final fields. inflate builds the tree and passes its
 * root to bind. bind looks up each child in a fixed order and either constructs the binding or
 * throws, naming the first id it could not find.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemCommentAttachmentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView attachmentImage;

  @NonNull
  public final ProgressBar attachmentProgress;

  @NonNull
  public final AppCompatImageView removeAttachment;

  private ItemCommentAttachmentBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView attachmentImage, @NonNull ProgressBar attachmentProgress,
      @NonNull AppCompatImageView removeAttachment) {
    this.rootView = rootView;
    this.attachmentImage = attachmentImage;
    this.attachmentProgress = attachmentProgress;
    this.removeAttachment = removeAttachment;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the CardView itself and the parent
    // only supplies layout params; the manual attach below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_comment_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentAttachmentBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup so that a break leaves it on the missing view; for example, if
    // attachmentImage is found but attachmentProgress is not, the message names
    // attachmentProgress.
    missingId: {
      id = R.id.attachmentImage;
      AppCompatImageView attachmentImage = ViewBindings.findChildViewById(rootView, id);
      if (attachmentImage == null) {
        break missingId;
      }

      id = R.id.attachmentProgress;
      ProgressBar attachmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (attachmentProgress == null) {
        break missingId;
      }

      id = R.id.removeAttachment;
      AppCompatImageView removeAttachment = ViewBindings.findChildViewById(rootView, id);
      if (removeAttachment == null) {
        break missingId;
      }

      // The root is cast to CardView without a check, so a tree whose root is another type throws
      // ClassCastException, after all three children were found.
      return new ItemCommentAttachmentBinding((CardView) rootView, attachmentImage,
          attachmentProgress, removeAttachment);
    }
    // Reached only by a break, so the message always names the first absent child, never a later
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
