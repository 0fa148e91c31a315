/*
 * Binds the item_notification_content_comment layout: a LinearLayout root holding an ImageView and
 * a TextView. inflate creates the tree and delegates to bind. bind resolves iv_image, then casts
 * the root, then resolves tv_content. It returns a binding only when both children exist, and
 * otherwise throws a NullPointerException naming the missing ID.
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

public final class ItemNotificationContentCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvContent;

  private ItemNotificationContentCommentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImage, @NonNull LinearLayout root, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.root = root;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationContentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationContentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notification_content_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationContentCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_image is checked before the root is cast. A missing image is therefore reported by ID
      // even when the root has the wrong type, while a present image with a non-LinearLayout root
      // fails with a ClassCastException.
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemNotificationContentCommentBinding((LinearLayout) rootView, ivImage, root,
          tvContent);
    }
    // getResourceName gives the full name in package:id/entry form, so the message shows the exact
    // ID the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
