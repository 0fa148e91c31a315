/*
 * Binds the item_footer layout: a LinearLayout root with a top button, a footer image, a message
 * text view and a second text view stored as tvAdditionalButton. inflate() builds the tree and
 * bind() resolves the four children, throwing a NullPointerException that names the first absent
 * id.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnTop;

  @NonNull
  public final AppCompatImageView ivFooterImage;

  @NonNull
  public final AppCompatTextView tvAdditionalButton;

  @NonNull
  public final AppCompatTextView tvMessage;

  private ItemFooterBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnTop,
      @NonNull AppCompatImageView ivFooterImage, @NonNull AppCompatTextView tvAdditionalButton,
      @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.btnTop = btnTop;
    this.ivFooterImage = ivFooterImage;
    this.tvAdditionalButton = tvAdditionalButton;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false still applies parent's layout params. When attachToParent
    // is true, addView below attaches the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    // Children are checked in the order btn_top, iv_footer_image, tv_additional_button,
    // tv_message. The first null ends the search, so each failing call reports exactly one missing
    // id.
    missingId: {
      id = R.id.btn_top;
      AppCompatButton btnTop = ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.iv_footer_image;
      AppCompatImageView ivFooterImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFooterImage == null) {
        break missingId;
      }

      id = R.id.tv_additional_button;
      AppCompatTextView tvAdditionalButton = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalButton == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, only after all four lookups succeed.
      return new ItemFooterBinding((LinearLayout) rootView, btnTop, ivFooterImage, tvAdditionalButton,
          tvMessage);
    }
    // id still names the lookup that failed. getResourceName converts it to package:id/name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
