/*
 * Binds the item_carousel_com_story layout: a ConstraintLayout root with an AppCompatImageView, an
 * AppCompatTextView and a TextView below it. Both inflate overloads create the layout and call
 * bind, which finds the three children by id in order and stops at the first that is missing. The
 * exception then names that id; otherwise the constructor stores the root and the three views.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.brilaro.android.R;

public final class ItemCarouselComStoryBinding implements ViewBinding {
  /**
   * Taken from the view given to bind via a cast, so a root that is not a ConstraintLayout throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCarousel;

  @NonNull
  public final AppCompatTextView tvCarouselTitle;

  /**
   * Declared as a plain TextView, so bind accepts any TextView subclass carrying this id.
   */
  @NonNull
  public final TextView tvCurrentPage;

  private ItemCarouselComStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCarousel, @NonNull AppCompatTextView tvCarouselTitle,
      @NonNull TextView tvCurrentPage) {
    this.rootView = rootView;
    this.ivCarousel = ivCarousel;
    this.tvCarouselTitle = tvCarouselTitle;
    this.tvCurrentPage = tvCurrentPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselComStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselComStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params; attachToParent true then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_carousel_com_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselComStoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The search order is iv_carousel, tv_carousel_title, tv_current_page; with the image found
    // but the title missing, id stays on R.id.tv_carousel_title and tv_current_page is skipped.
    missingId: {
      id = R.id.iv_carousel;
      AppCompatImageView ivCarousel = ViewBindings.findChildViewById(rootView, id);
      if (ivCarousel == null) {
        break missingId;
      }

      id = R.id.tv_carousel_title;
      // A view with this id that is not an AppCompatTextView throws ClassCastException on this
      // generic assignment instead of reaching the missing-view message.
      AppCompatTextView tvCarouselTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCarouselTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_page;
      TextView tvCurrentPage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPage == null) {
        break missingId;
      }

      return new ItemCarouselComStoryBinding((ConstraintLayout) rootView, ivCarousel,
          tvCarouselTitle, tvCurrentPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
