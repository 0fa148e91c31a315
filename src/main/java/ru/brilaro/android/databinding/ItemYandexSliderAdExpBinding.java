/*
 * Binds the views of the item_yandex_slider_ad_exp layout into one object. The layout's root is a
 * Yandex NativeAdView, and each child view gets its own final field. Callers either use inflate,
 * which creates the tree and hands it to bind, or pass an already inflated tree to bind directly.
 * bind looks up each child id under the root and stops at the first id it cannot find, throwing
 * with that id's resource name, so a returned binding has every field set. The root and fields are
 * assigned once in the private constructor and never change afterwards.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAdView;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.CardLayout;
import ru.brilaro.android.controls.YandexRatingBar;

/**
 * Holds references only and sets no text, images or listeners, so filling the ad views is left to
 * whoever receives the binding. A view added to the layout without a matching lookup in bind stays
 * unreachable here, and an id removed from the layout makes bind throw.
 */
public final class ItemYandexSliderAdExpBinding implements ViewBinding {
  /**
   * The root is kept private and typed as NativeAdView, and getRoot returns it under that type, so
   * callers need no cast to reach the ad view.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ConstraintLayout adContainer;

  /**
   * A Barrier only positions other ConstraintLayout children and draws nothing, yet bind still
   * treats its id as required like any visible view.
   */
  @NonNull
  public final Barrier brAppIcon;

  @NonNull
  public final TextView btnAdCallToAction;

  @NonNull
  public final AppCompatImageView btnAdFeedback;

  @NonNull
  public final CardView cardAdAppIcon;

  @NonNull
  public final CardView cardAdFavicon;

  @NonNull
  public final ConstraintLayout clAppBottom;

  @NonNull
  public final ConstraintLayout clAppInfo;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clMainInfo;

  @NonNull
  public final AppCompatImageView ivAdAppIcon;

  @NonNull
  public final AppCompatImageView ivAdFavicon;

  @NonNull
  public final AppCompatImageView ivAdRating;

  @NonNull
  public final CardLayout llAdContainer;

  /**
   * MediaView is the Yandex native ads media widget; bind only requires it to exist and puts no
   * content into it, and mvAdMediaContainer is looked up by its own id and is equally required.
   */
  @NonNull
  public final MediaView mvAdMedia;

  @NonNull
  public final FrameLayout mvAdMediaContainer;

  @NonNull
  public final YandexRatingBar rbAdAppRating;

  @NonNull
  public final Space spaceMainInfo;

  @NonNull
  public final TextView tvAdAge;

  @NonNull
  public final TextView tvAdAppBody;

  @NonNull
  public final TextView tvAdAppPrice;

  @NonNull
  public final TextView tvAdAppRating;

  @NonNull
  public final TextView tvAdAppReview;

  @NonNull
  public final TextView tvAdAppReviewCount;

  @NonNull
  public final TextView tvAdAppTitle;

  @NonNull
  public final TextView tvAdBody;

  @NonNull
  public final TextView tvAdDomain;

  @NonNull
  public final TextView tvAdPrice;

  @NonNull
  public final TextView tvAdRating;

  @NonNull
  public final TextView tvAdReview;

  @NonNull
  public final TextView tvAdReviewCount;

  @NonNull
  public final TextView tvAdSponsored;

  @NonNull
  public final TextView tvAdSponsoredSeparator;

  @NonNull
  public final TextView tvAdTitle;

  @NonNull
  public final TextView tvAdWarning;

  /**
   * Typed as plain View, so whatever widget class carries v_ad_sponsored_bg in the layout passes
   * the lookup without a cast failure.
   */
  @NonNull
  public final View vAdSponsoredBg;

  private ItemYandexSliderAdExpBinding(@NonNull NativeAdView rootView,
      @NonNull ConstraintLayout adContainer, @NonNull Barrier brAppIcon,
      @NonNull TextView btnAdCallToAction, @NonNull AppCompatImageView btnAdFeedback,
      @NonNull CardView cardAdAppIcon, @NonNull CardView cardAdFavicon,
      @NonNull ConstraintLayout clAppBottom, @NonNull ConstraintLayout clAppInfo,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clMainInfo,
      @NonNull AppCompatImageView ivAdAppIcon, @NonNull AppCompatImageView ivAdFavicon,
      @NonNull AppCompatImageView ivAdRating, @NonNull CardLayout llAdContainer,
      @NonNull MediaView mvAdMedia, @NonNull FrameLayout mvAdMediaContainer,
      @NonNull YandexRatingBar rbAdAppRating, @NonNull Space spaceMainInfo,
      @NonNull TextView tvAdAge, @NonNull TextView tvAdAppBody, @NonNull TextView tvAdAppPrice,
      @NonNull TextView tvAdAppRating, @NonNull TextView tvAdAppReview,
      @NonNull TextView tvAdAppReviewCount, @NonNull TextView tvAdAppTitle,
      @NonNull TextView tvAdBody, @NonNull TextView tvAdDomain, @NonNull TextView tvAdPrice,
      @NonNull TextView tvAdRating, @NonNull TextView tvAdReview, @NonNull TextView tvAdReviewCount,
      @NonNull TextView tvAdSponsored, @NonNull TextView tvAdSponsoredSeparator,
      @NonNull TextView tvAdTitle, @NonNull TextView tvAdWarning, @NonNull View vAdSponsoredBg) {
    // Plain assignments: the binding keeps the very view objects bind found, so changes made
    // through a field show up in the displayed layout.
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.brAppIcon = brAppIcon;
    this.btnAdCallToAction = btnAdCallToAction;
    this.btnAdFeedback = btnAdFeedback;
    this.cardAdAppIcon = cardAdAppIcon;
    this.cardAdFavicon = cardAdFavicon;
    this.clAppBottom = clAppBottom;
    this.clAppInfo = clAppInfo;
    this.clHeader = clHeader;
    this.clMainInfo = clMainInfo;
    this.ivAdAppIcon = ivAdAppIcon;
    this.ivAdFavicon = ivAdFavicon;
    this.ivAdRating = ivAdRating;
    this.llAdContainer = llAdContainer;
    this.mvAdMedia = mvAdMedia;
    this.mvAdMediaContainer = mvAdMediaContainer;
    this.rbAdAppRating = rbAdAppRating;
    this.spaceMainInfo = spaceMainInfo;
    this.tvAdAge = tvAdAge;
    this.tvAdAppBody = tvAdAppBody;
    this.tvAdAppPrice = tvAdAppPrice;
    this.tvAdAppRating = tvAdAppRating;
    this.tvAdAppReview = tvAdAppReview;
    this.tvAdAppReviewCount = tvAdAppReviewCount;
    this.tvAdAppTitle = tvAdAppTitle;
    this.tvAdBody = tvAdBody;
    this.tvAdDomain = tvAdDomain;
    this.tvAdPrice = tvAdPrice;
    this.tvAdRating = tvAdRating;
    this.tvAdReview = tvAdReview;
    this.tvAdReviewCount = tvAdReviewCount;
    this.tvAdSponsored = tvAdSponsored;
    this.tvAdSponsoredSeparator = tvAdSponsoredSeparator;
    this.tvAdTitle = tvAdTitle;
    this.tvAdWarning = tvAdWarning;
    this.vAdSponsoredBg = vAdSponsoredBg;
  }

  /**
   * Returns the same NativeAdView that bind received, already narrowed from View by the cast in
   * bind.
   */
  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root element's layout_ attributes are not
   * turned into LayoutParams; the caller places the view itself.
   */
  @NonNull
  public static ItemYandexSliderAdExpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYandexSliderAdExpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build LayoutParams fitting that parent from
    // the root's layout_ attributes; attachToRoot is always false here, and attaching happens in
    // the next step under the caller's flag.
    View root = inflater.inflate(R.layout.item_yandex_slider_ad_exp, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException; addView appends the root after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind behaves the same whether or not the root was just attached, since it only searches
    // below the root.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a NativeAdView carrying all the ids below, whether
   * inflated here or elsewhere. A root of another class passes the lookups but fails the cast at
   * the end with ClassCastException.
   */
  @NonNull
  public static ItemYandexSliderAdExpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the shared
    // throw, while id keeps the value from the lookup that failed.
    missingId: {
      id = R.id.ad_container;
      // findChildViewById returns a generic type, so the cast to ConstraintLayout happens at this
      // assignment; a view with the right id but another class throws ClassCastException here
      // instead of breaking out.
      ConstraintLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are absent only the earliest is
      // reported. For example, with both tv_ad_title and tv_ad_warning missing, id holds
      // tv_ad_title at the break and the message names it.
      id = R.id.br_app_icon;
      Barrier brAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (brAppIcon == null) {
        break missingId;
      }

      id = R.id.btn_ad_call_to_action;
      TextView btnAdCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAdCallToAction == null) {
        break missingId;
      }

      id = R.id.btn_ad_feedback;
      AppCompatImageView btnAdFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnAdFeedback == null) {
        break missingId;
      }

      id = R.id.card_ad_app_icon;
      CardView cardAdAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardAdAppIcon == null) {
        break missingId;
      }

      id = R.id.card_ad_favicon;
      CardView cardAdFavicon = ViewBindings.findChildViewById(rootView, id);
      if (cardAdFavicon == null) {
        break missingId;
      }

      id = R.id.cl_app_bottom;
      ConstraintLayout clAppBottom = ViewBindings.findChildViewById(rootView, id);
      if (clAppBottom == null) {
        break missingId;
      }

      id = R.id.cl_app_info;
      ConstraintLayout clAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (clAppInfo == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cl_main_info;
      ConstraintLayout clMainInfo = ViewBindings.findChildViewById(rootView, id);
      if (clMainInfo == null) {
        break missingId;
      }

      id = R.id.iv_ad_app_icon;
      AppCompatImageView ivAdAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAdAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_ad_favicon;
      AppCompatImageView ivAdFavicon = ViewBindings.findChildViewById(rootView, id);
      if (ivAdFavicon == null) {
        break missingId;
      }

      id = R.id.iv_ad_rating;
      AppCompatImageView ivAdRating = ViewBindings.findChildViewById(rootView, id);
      if (ivAdRating == null) {
        break missingId;
      }

      id = R.id.ll_ad_container;
      CardLayout llAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAdContainer == null) {
        break missingId;
      }

      // The MediaView lookup works like the others: its presence and class are checked, nothing
      // more.
      id = R.id.mv_ad_media;
      MediaView mvAdMedia = ViewBindings.findChildViewById(rootView, id);
      if (mvAdMedia == null) {
        break missingId;
      }

      id = R.id.mv_ad_media_container;
      FrameLayout mvAdMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mvAdMediaContainer == null) {
        break missingId;
      }

      id = R.id.rb_ad_app_rating;
      YandexRatingBar rbAdAppRating = ViewBindings.findChildViewById(rootView, id);
      if (rbAdAppRating == null) {
        break missingId;
      }

      id = R.id.space_main_info;
      Space spaceMainInfo = ViewBindings.findChildViewById(rootView, id);
      if (spaceMainInfo == null) {
        break missingId;
      }

      id = R.id.tv_ad_age;
      TextView tvAdAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAdAge == null) {
        break missingId;
      }

      id = R.id.tv_ad_app_body;
      TextView tvAdAppBody = ViewBindings.findChildViewById(rootView, id);
      if (tvAdAppBody == null) {
        break missingId;
      }

      id = R.id.tv_ad_app_price;
      TextView tvAdAppPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAdAppPrice == null) {
        break missingId;
      }

      id = R.id.tv_ad_app_rating;
      TextView tvAdAppRating = ViewBindings.findChildViewById(rootView, id);
      if (tvAdAppRating == null) {
        break missingId;
      }

      id = R.id.tv_ad_app_review;
      TextView tvAdAppReview = ViewBindings.findChildViewById(rootView, id);
      if (tvAdAppReview == null) {
        break missingId;
      }

      id = R.id.tv_ad_app_review_count;
      TextView tvAdAppReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAdAppReviewCount == null) {
        break missingId;
      }

      id = R.id.tv_ad_app_title;
      TextView tvAdAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdAppTitle == null) {
        break missingId;
      }

      id = R.id.tv_ad_body;
      TextView tvAdBody = ViewBindings.findChildViewById(rootView, id);
      if (tvAdBody == null) {
        break missingId;
      }

      id = R.id.tv_ad_domain;
      TextView tvAdDomain = ViewBindings.findChildViewById(rootView, id);
      if (tvAdDomain == null) {
        break missingId;
      }

      id = R.id.tv_ad_price;
      TextView tvAdPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAdPrice == null) {
        break missingId;
      }

      id = R.id.tv_ad_rating;
      TextView tvAdRating = ViewBindings.findChildViewById(rootView, id);
      if (tvAdRating == null) {
        break missingId;
      }

      id = R.id.tv_ad_review;
      TextView tvAdReview = ViewBindings.findChildViewById(rootView, id);
      if (tvAdReview == null) {
        break missingId;
      }

      id = R.id.tv_ad_review_count;
      TextView tvAdReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAdReviewCount == null) {
        break missingId;
      }

      id = R.id.tv_ad_sponsored;
      TextView tvAdSponsored = ViewBindings.findChildViewById(rootView, id);
      if (tvAdSponsored == null) {
        break missingId;
      }

      id = R.id.tv_ad_sponsored_separator;
      TextView tvAdSponsoredSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvAdSponsoredSeparator == null) {
        break missingId;
      }

      id = R.id.tv_ad_title;
      TextView tvAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitle == null) {
        break missingId;
      }

      id = R.id.tv_ad_warning;
      TextView tvAdWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvAdWarning == null) {
        break missingId;
      }

      // Last required id; reaching the constructor call below means every earlier lookup returned
      // a non-null view.
      id = R.id.v_ad_sponsored_bg;
      View vAdSponsoredBg = ViewBindings.findChildViewById(rootView, id);
      if (vAdSponsoredBg == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed, so a missing child is reported before a
      // wrong root class would be.
      return new ItemYandexSliderAdExpBinding((NativeAdView) rootView, adContainer, brAppIcon,
          btnAdCallToAction, btnAdFeedback, cardAdAppIcon, cardAdFavicon, clAppBottom, clAppInfo,
          clHeader, clMainInfo, ivAdAppIcon, ivAdFavicon, ivAdRating, llAdContainer, mvAdMedia,
          mvAdMediaContainer, rbAdAppRating, spaceMainInfo, tvAdAge, tvAdAppBody, tvAdAppPrice,
          tvAdAppRating, tvAdAppReview, tvAdAppReviewCount, tvAdAppTitle, tvAdBody, tvAdDomain,
          tvAdPrice, tvAdRating, tvAdReview, tvAdReviewCount, tvAdSponsored, tvAdSponsoredSeparator,
          tvAdTitle, tvAdWarning, vAdSponsoredBg);
    }
    // getResourceName gives the package:type/entry form, e.g. "Missing required view with ID:
    // ru.brilaro.android:id/tv_ad_warning". The method throws rather than returning a partly filled
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull return; a caller that wants to
    // tolerate a missing view has to catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
