/*
 * Wraps the item_draft_edit_mode_media layout: a MaterialCardView root, also exposed as
 * imageContent, holding a view with id disabled, a duration text and the media image. bind checks
 * disabled, mediaDuration and post_draft_media in that order and throws naming the first one
 * absent, so a returned binding has every field set. inflate only creates the view and delegates
 * to bind.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.brilaro.android.R;

public final class ItemDraftEditModeMediaBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final View disabled;

  @NonNull
  public final MaterialCardView imageContent;

  @NonNull
  public final TextView mediaDuration;

  @NonNull
  public final ImageView postDraftMedia;

  private ItemDraftEditModeMediaBinding(@NonNull MaterialCardView rootView,
      @NonNull View disabled, @NonNull MaterialCardView imageContent,
      @NonNull TextView mediaDuration, @NonNull ImageView postDraftMedia) {
    this.rootView = rootView;
    this.disabled = disabled;
    this.imageContent = imageContent;
    this.mediaDuration = mediaDuration;
    this.postDraftMedia = postDraftMedia;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDraftEditModeMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDraftEditModeMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent gives layout params only. addView attaches the view on request
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_draft_edit_mode_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDraftEditModeMediaBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the error below.
    int id;
    // Each null result breaks to the error path below. For example, with disabled and
    // mediaDuration found but post_draft_media absent, id is R.id.post_draft_media there and the
    // message names it.
    missingId: {
      id = R.id.disabled;
      View disabled = ViewBindings.findChildViewById(rootView, id);
      if (disabled == null) {
        break missingId;
      }

      // The root doubles as imageContent, so both refer to one card. A root that is not a
      // MaterialCardView throws ClassCastException here.
      MaterialCardView imageContent = (MaterialCardView) rootView;

      id = R.id.mediaDuration;
      TextView mediaDuration = ViewBindings.findChildViewById(rootView, id);
      if (mediaDuration == null) {
        break missingId;
      }

      id = R.id.post_draft_media;
      ImageView postDraftMedia = ViewBindings.findChildViewById(rootView, id);
      if (postDraftMedia == null) {
        break missingId;
      }

      return new ItemDraftEditModeMediaBinding((MaterialCardView) rootView, disabled, imageContent,
          mediaDuration, postDraftMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
