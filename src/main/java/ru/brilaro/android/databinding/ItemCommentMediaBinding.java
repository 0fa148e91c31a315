/*
 * Binds the item_comment_media layout's preview image, media info view and play button to public
 * fields. Both inflate overloads inflate the layout without attaching it, add it to the parent
 * only on request, and hand the root to bind. bind looks up the three children in order and throws
 * a NullPointerException naming the first absent id. The root must be a ConstraintLayout for the
 * final cast.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.media_info.MediaInfoView;

public final class ItemCommentMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commentMediaPreview;

  @NonNull
  public final MediaInfoView mediaInfoView;

  @NonNull
  public final ImageView playMediaBtn;

  private ItemCommentMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commentMediaPreview, @NonNull MediaInfoView mediaInfoView,
      @NonNull ImageView playMediaBtn) {
    this.rootView = rootView;
    this.commentMediaPreview = commentMediaPreview;
    this.mediaInfoView = mediaInfoView;
    this.playMediaBtn = playMediaBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. With attachToParent true it must be non-null, since
    // it is then used for addView.
    View root = inflater.inflate(R.layout.item_comment_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentMediaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and falling through to
    // the throw below.
    missingId: {
      id = R.id.comment_media_preview;
      ImageView commentMediaPreview = ViewBindings.findChildViewById(rootView, id);
      if (commentMediaPreview == null) {
        break missingId;
      }

      id = R.id.media_info_view;
      MediaInfoView mediaInfoView = ViewBindings.findChildViewById(rootView, id);
      if (mediaInfoView == null) {
        break missingId;
      }

      id = R.id.play_media_btn;
      ImageView playMediaBtn = ViewBindings.findChildViewById(rootView, id);
      if (playMediaBtn == null) {
        break missingId;
      }

      // rootView is cast rather than looked up. A root that is not a ConstraintLayout fails here
      // with a ClassCastException, even after all three children were found.
      return new ItemCommentMediaBinding((ConstraintLayout) rootView, commentMediaPreview,
          mediaInfoView, playMediaBtn);
    }
    // id is the last value assigned before the break, so the message names exactly the first child
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
