/*
 * Binds the item_notification_big_content_post layout: avatar and large images plus title, user
 * and content text views under a LinearLayout root. inflate creates the tree and passes it to
 * bind. bind checks five ids in order, uses the root itself as the root field, and either builds
 * the instance or throws naming the first absent id. Every public field is therefore non-null once
 * an instance exists.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemNotificationBigContentPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivImageLarge;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUser;

  private ItemNotificationBigContentPostBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivImageLarge, @NonNull LinearLayout root,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivImageLarge = ivImageLarge;
    this.root = root;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBigContentPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBigContentPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item's own root for bind, and parent only
    // supplies layout params. addView below runs only on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_notification_big_content_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBigContentPostBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved. If iv_avatar is present but iv_image_large is not, id is left
    // as R.id.iv_image_large and that name ends up in the exception.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_image_large;
      ImageView ivImageLarge = ViewBindings.findChildViewById(rootView, id);
      if (ivImageLarge == null) {
        break missingId;
      }

      // Taken from the cast root rather than a lookup, so this step cannot break and does not
      // touch id.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // rootView and root end up referring to the same LinearLayout.
      return new ItemNotificationBigContentPostBinding((LinearLayout) rootView, ivAvatar,
          ivImageLarge, root, tvContent, tvTitle, tvUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
