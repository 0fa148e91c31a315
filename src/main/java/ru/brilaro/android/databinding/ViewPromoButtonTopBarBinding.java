/*
 * Binds the promo button in the top bar, two images and a text label, once its layout is inflated
 * into a caller's container. inflate attaches the views to parent and binds from parent. bind
 * needs all three ids present and throws, naming the first one it cannot find.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ViewPromoButtonTopBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivPromoLeft;

  @NonNull
  public final ImageView ivPromoRight;

  @NonNull
  public final TextView tvPromoText;

  private ViewPromoButtonTopBarBinding(@NonNull View rootView, @NonNull ImageView ivPromoLeft,
      @NonNull ImageView ivPromoRight, @NonNull TextView tvPromoText) {
    this.rootView = rootView;
    this.ivPromoLeft = ivPromoLeft;
    this.ivPromoRight = ivPromoRight;
    this.tvPromoText = tvPromoText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPromoButtonTopBarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    // Order is left image, right image, then text. With both images present and the text missing,
    // id is R.id.tv_promo_text when the block is left.
    missingId: {
      id = R.id.iv_promo_left;
      ImageView ivPromoLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoLeft == null) {
        break missingId;
      }

      id = R.id.iv_promo_right;
      ImageView ivPromoRight = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoRight == null) {
        break missingId;
      }

      id = R.id.tv_promo_text;
      TextView tvPromoText = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoText == null) {
        break missingId;
      }

      return new ViewPromoButtonTopBarBinding(rootView, ivPromoLeft, ivPromoRight,
          tvPromoText);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPromoButtonTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches into parent, so parent is the root passed to bind.
    inflater.inflate(R.layout.view_promo_button_top_bar, parent);
    return bind(parent);
  }
}
