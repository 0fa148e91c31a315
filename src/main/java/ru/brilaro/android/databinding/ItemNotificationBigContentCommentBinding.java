/*
 * Binds the item_notification_big_content_comment layout, exposing a large image and a content
 * text view under a LinearLayout root. Both inflate overloads end in bind. bind returns an
 * instance only when both ids are found; otherwise it throws a NullPointerException carrying the
 * resource name of the first missing id.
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

public final class ItemNotificationBigContentCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImageLarge;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvContent;

  private ItemNotificationBigContentCommentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImageLarge, @NonNull LinearLayout root, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivImageLarge = ivImageLarge;
    this.root = root;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBigContentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBigContentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notification_big_content_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBigContentCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_image_large;
      ImageView ivImageLarge = ViewBindings.findChildViewById(rootView, id);
      if (ivImageLarge == null) {
        break missingId;
      }

      // The root field is rootView itself, obtained by cast instead of lookup. It therefore cannot
      // be missing, leaves id unchanged and equals getRoot().
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // rootView is cast twice, once here for the private field and once above for root, so both
      // fields reference the same LinearLayout.
      return new ItemNotificationBigContentCommentBinding((LinearLayout) rootView, ivImageLarge,
          root, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
