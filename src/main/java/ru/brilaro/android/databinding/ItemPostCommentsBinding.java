/*
 * Binds the item_post_comments layout, whose root is a LinearLayout, into one object with a final
 * field per view. Callers either use the inflate overloads, which hand the new root to bind, or
 * pass an existing root straight to bind. bind looks up six children by id in a fixed order and
 * throws on the first one absent. The container field is not looked up; it is the root itself.
 * getRoot returns the same root that bind received.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.mobile.ads.banner.BannerAdView;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.ScaledTextView;

public final class ItemPostCommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerAdView banner;

  @NonNull
  public final ScaledTextView btnShowAllComments;

  @NonNull
  public final FrameLayout commentsTop;

  /**
   * Holds the same object as the root view, because bind casts the root instead of searching for a
   * child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivEmptyBannerAd;

  @NonNull
  public final LinearLayout llYandexAdContainer;

  @NonNull
  public final View vSpace;

  private ItemPostCommentsBinding(@NonNull LinearLayout rootView, @NonNull BannerAdView banner,
      @NonNull ScaledTextView btnShowAllComments, @NonNull FrameLayout commentsTop,
      @NonNull LinearLayout container, @NonNull ImageView ivEmptyBannerAd,
      @NonNull LinearLayout llYandexAdContainer, @NonNull View vSpace) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnShowAllComments = btnShowAllComments;
    this.commentsTop = commentsTop;
    this.container = container;
    this.ivEmptyBannerAd = ivEmptyBannerAd;
    this.llYandexAdContainer = llYandexAdContainer;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for it. Passing false keeps the
    // view detached, so any attaching happens only in the addView call below.
    View root = inflater.inflate(R.layout.item_post_comments, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostCommentsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.banner;
      // The lookup's result type follows the variable, so a view with this id but of another class
      // throws ClassCastException here rather than the missing-view error.
      BannerAdView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_show_all_comments;
      ScaledTextView btnShowAllComments = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAllComments == null) {
        break missingId;
      }

      id = R.id.comments_top;
      FrameLayout commentsTop = ViewBindings.findChildViewById(rootView, id);
      if (commentsTop == null) {
        break missingId;
      }

      // The root is the container, so no lookup happens here and id keeps its last value. A root
      // that is not a LinearLayout throws ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.iv_empty_banner_ad;
      ImageView ivEmptyBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyBannerAd == null) {
        break missingId;
      }

      id = R.id.ll_yandex_ad_container;
      LinearLayout llYandexAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (llYandexAdContainer == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      return new ItemPostCommentsBinding((LinearLayout) rootView, banner, btnShowAllComments,
          commentsTop, container, ivEmptyBannerAd, llYandexAdContainer, vSpace);
    }
    // id holds the last id tried, which is the missing one. For example, if ll_yandex_ad_container
    // is absent, the message names that resource, since every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
