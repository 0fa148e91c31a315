/*
 * Wraps the item_draft_edit_mode_image layout: a MaterialCardView root, also exposed as
 * imageContent, holding a view with id disabled and the draft image. bind looks up disabled and
 * then post_draft_image, and throws for the first one not found. inflate creates the view and
 * passes it to bind.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.brilaro.android.R;

public final class ItemDraftEditModeImageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final View disabled;

  @NonNull
  public final MaterialCardView imageContent;

  @NonNull
  public final ImageView postDraftImage;

  private ItemDraftEditModeImageBinding(@NonNull MaterialCardView rootView,
      @NonNull View disabled, @NonNull MaterialCardView imageContent,
      @NonNull ImageView postDraftImage) {
    this.rootView = rootView;
    this.disabled = disabled;
    this.imageContent = imageContent;
    this.postDraftImage = postDraftImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDraftEditModeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDraftEditModeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent supplies only layout params. Attaching through addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_draft_edit_mode_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDraftEditModeImageBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the error below.
    int id;
    // Breaking out of this block skips the constructor. id still holds the id just looked up, so
    // the message names the missing child.
    missingId: {
      id = R.id.disabled;
      View disabled = ViewBindings.findChildViewById(rootView, id);
      if (disabled == null) {
        break missingId;
      }

      // The card is the root itself, so imageContent and getRoot are the same object and no lookup
      // is needed. A root of another type throws ClassCastException here, before post_draft_image
      // is checked.
      MaterialCardView imageContent = (MaterialCardView) rootView;

      id = R.id.post_draft_image;
      ImageView postDraftImage = ViewBindings.findChildViewById(rootView, id);
      if (postDraftImage == null) {
        break missingId;
      }

      return new ItemDraftEditModeImageBinding((MaterialCardView) rootView, disabled, imageContent,
          postDraftImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
