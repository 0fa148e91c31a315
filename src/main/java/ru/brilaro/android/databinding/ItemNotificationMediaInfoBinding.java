/*
 * Binds the item_notification_media_info layout, whose root is a RelativeLayout holding two icon
 * and label pairs, one for images and one for videos. inflate creates the tree and delegates to
 * bind. bind casts the root first, then resolves iv_info_image, iv_info_video, tv_info_image and
 * tv_info_video in that order. Any missing view aborts with a NullPointerException naming its ID.
 * Otherwise one immutable instance is returned.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemNotificationMediaInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same RelativeLayout as rootView, exposed as a public field alongside getRoot.
   */
  @NonNull
  public final RelativeLayout itemInfo;

  @NonNull
  public final ImageView ivInfoImage;

  @NonNull
  public final ImageView ivInfoVideo;

  @NonNull
  public final TextView tvInfoImage;

  @NonNull
  public final TextView tvInfoVideo;

  private ItemNotificationMediaInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemInfo, @NonNull ImageView ivInfoImage,
      @NonNull ImageView ivInfoVideo, @NonNull TextView tvInfoImage,
      @NonNull TextView tvInfoVideo) {
    this.rootView = rootView;
    this.itemInfo = itemInfo;
    this.ivInfoImage = ivInfoImage;
    this.ivInfoVideo = ivInfoVideo;
    this.tvInfoImage = tvInfoImage;
    this.tvInfoVideo = tvInfoVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationMediaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationMediaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the view with the parent's layout params without
    // attaching it yet. The explicit addView then attaches it only on request.
    View root = inflater.inflate(R.layout.item_notification_media_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationMediaInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a non-RelativeLayout root fails with a
      // ClassCastException before any child is checked.
      RelativeLayout itemInfo = (RelativeLayout) rootView;

      id = R.id.iv_info_image;
      ImageView ivInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoImage == null) {
        break missingId;
      }

      id = R.id.iv_info_video;
      ImageView ivInfoVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoVideo == null) {
        break missingId;
      }

      id = R.id.tv_info_image;
      TextView tvInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoImage == null) {
        break missingId;
      }

      // The last of four lookups. Reaching the return below means all four views were found.
      id = R.id.tv_info_video;
      TextView tvInfoVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoVideo == null) {
        break missingId;
      }

      return new ItemNotificationMediaInfoBinding((RelativeLayout) rootView, itemInfo, ivInfoImage,
          ivInfoVideo, tvInfoImage, tvInfoVideo);
    }
    // Only reached through a break, when id holds the ID of the first view not found in the tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
