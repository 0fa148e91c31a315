/*
 * Wraps the item_carousel_single_image layout, whose root is itself one ImageView. bind checks for
 * null and casts without any child lookup, so getRoot and ivCarouselImage return the same object.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.brilaro.android.R;

public final class ItemCarouselSingleImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Assigned from the same cast as rootView, so it is the root view itself.
   */
  @NonNull
  public final ImageView ivCarouselImage;

  private ItemCarouselSingleImageBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivCarouselImage) {
    this.rootView = rootView;
    this.ivCarouselImage = ivCarouselImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselSingleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselSingleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create matching layout params; attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_carousel_single_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselSingleImageBinding bind(@NonNull View rootView) {
    // A cast of null succeeds, so this check keeps a null argument from producing a binding with
    // null fields; a root that is not an ImageView throws ClassCastException below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView ivCarouselImage = (ImageView) rootView;

    return new ItemCarouselSingleImageBinding((ImageView) rootView, ivCarouselImage);
  }
}
