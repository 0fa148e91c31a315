/*
 * Holds typed references to the item_media layout: a ConstraintLayout root with a MediaInfoView, a
 * play button image and a preview image. Each inflate overload inflates the layout and delegates
 * to bind. bind searches the three ids in the order mediaInfo, playMediaBtn, postMediaPreview. It
 * builds the binding only after all three are found and otherwise throws a NullPointerException
 * naming the first missing id.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;
import ru.brilaro.android.common.view.media_info.MediaInfoView;

public final class ItemMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own MediaInfoView, so the lookup's generic result is returned as that
   * class.
   */
  @NonNull
  public final MediaInfoView mediaInfo;

  @NonNull
  public final AppCompatImageView playMediaBtn;

  @NonNull
  public final ImageView postMediaPreview;

  private ItemMediaBinding(@NonNull ConstraintLayout rootView, @NonNull MediaInfoView mediaInfo,
      @NonNull AppCompatImageView playMediaBtn, @NonNull ImageView postMediaPreview) {
    this.rootView = rootView;
    this.mediaInfo = mediaInfo;
    this.playMediaBtn = playMediaBtn;
    this.postMediaPreview = postMediaPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaBinding bind(@NonNull View rootView) {
    // Updated before each search; after a break it names the view that was not found.
    int id;
    // The only ways out of this block are the return at its end and a break to the exception
    // below.
    missingId: {
      id = R.id.mediaInfo;
      // Searched first, so if mediaInfo and postMediaPreview are both missing, the message names
      // R.id.mediaInfo.
      MediaInfoView mediaInfo = ViewBindings.findChildViewById(rootView, id);
      if (mediaInfo == null) {
        break missingId;
      }

      id = R.id.playMediaBtn;
      AppCompatImageView playMediaBtn = ViewBindings.findChildViewById(rootView, id);
      if (playMediaBtn == null) {
        break missingId;
      }

      id = R.id.postMediaPreview;
      ImageView postMediaPreview = ViewBindings.findChildViewById(rootView, id);
      if (postMediaPreview == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after all three lookups succeed; another root
      // type throws ClassCastException.
      return new ItemMediaBinding((ConstraintLayout) rootView, mediaInfo, playMediaBtn,
          postMediaPreview);
    }
    // getResourceName converts the stored int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a non-null parent only supplies layout params; attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
