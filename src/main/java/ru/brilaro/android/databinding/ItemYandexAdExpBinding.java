/*
 * Finds each required child of an inflated native-ad item layout and holds typed references to
 * them, so callers can fill and style the ad without repeated id lookups. Either inflate overload
 * creates the layout and hands its root to bind, and bind can also be called directly on a view
 * that already exists. bind looks up every child id one after another and builds the holder only
 * when all of them are present. If any id is absent, it throws a NullPointerException naming that
 * id, and no holder is returned. The holder keeps no other state: every field is final and set
 * once by the private constructor.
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
 * Holder whose instances exist only after bind has found every listed view, which is why every
 * field can be marked non-null and read without checks.
 */
public final class ItemYandexAdExpBinding implements ViewBinding {
  /**
   * Root of the layout, typed as NativeAdView because bind casts the given root to that type. It
   * stays private and is exposed only through getRoot.
   */
  @NonNull
  private final NativeAdView rootView;

  /**
   * Outermost content container found under the root. Like every public field below, it refers to
   * a view inside the same tree as rootView.
   */
  @NonNull
  public final ConstraintLayout adContainer;

  /**
   * Barrier that ConstraintLayout places from the views it references. It takes part in layout
   * only and draws nothing.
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

  /**
   * Uses the project's own CardLayout type. The layout must declare llAdContainer as that class or
   * a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final CardLayout llAdContainer;

  /**
   * MediaView from the Yandex native ads library, found by id like the other views and kept next
   * to its FrameLayout container, mvAdMediaContainer.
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
   * Declared as a plain View, so any view class carrying the vAdSponsoredBg id satisfies bind.
   */
  @NonNull
  public final View vAdSponsoredBg;

  /**
   * Private, so instances come only from bind. Each argument is stored as it is, with no null
   * checks of its own, because bind passes only lookups it has already checked.
   */
  private ItemYandexAdExpBinding(@NonNull NativeAdView rootView,
      @NonNull ConstraintLayout adContainer, @NonNull Barrier brAppIcon,
      @NonNull TextView btnAdCallToAction, @NonNull AppCompatImageView btnAdFeedback,
      @NonNull CardView cardAdAppIcon, @NonNull CardView cardAdFavicon,
      @NonNull ConstraintLayout clAppBottom, @NonNull ConstraintLayout clAppInfo,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clMainInfo,
      @NonNull AppCompatImageView ivAdAppIcon, @NonNull AppCompatImageView ivAdFavicon,
      @NonNull AppCompatImageView ivAdRating, @NonNull CardLayout llAdContainer,
      @NonNull MediaView mvAdMedia, @NonNull FrameLayout mvAdMediaContainer,
      @NonNull YandexRatingBar rbAdAppRating, @NonNull Space spaceMainInfo, @NonNull TextView tvAdAge,
      @NonNull TextView tvAdAppBody, @NonNull TextView tvAdAppPrice,
      @NonNull TextView tvAdAppRating, @NonNull TextView tvAdAppReview,
      @NonNull TextView tvAdAppReviewCount, @NonNull TextView tvAdAppTitle,
      @NonNull TextView tvAdBody, @NonNull TextView tvAdDomain, @NonNull TextView tvAdPrice,
      @NonNull TextView tvAdRating, @NonNull TextView tvAdReview,
      @NonNull TextView tvAdReviewCount, @NonNull TextView tvAdSponsored,
      @NonNull TextView tvAdSponsoredSeparator, @NonNull TextView tvAdTitle,
      @NonNull TextView tvAdWarning, @NonNull View vAdSponsoredBg) {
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
   * Narrows the ViewBinding return type to NativeAdView, so callers get the ad view without
   * casting.
   */
  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_* attributes are not turned into LayoutParams. The
   * result is not attached to anything until the caller adds it.
   */
  @NonNull
  public static ItemYandexAdExpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the item layout and binds it. If attachToParent is true, parent must be non-null,
   * because parent.addView runs on it directly.
   */
  @NonNull
  public static ItemYandexAdExpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that LayoutInflater returns the inflated root rather than the parent.
    // A non-null parent still supplies LayoutParams here, and attaching is done separately below.
    View root = inflater.inflate(R.layout.item_yandex_ad_exp, parent, false);
    if (attachToParent) {
      // Attaching only after inflation keeps the return value the item root, which bind needs,
      // whatever the attach flag says.
      parent.addView(root);
    }
    // Any missing child makes bind throw here, after the view may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Checks each required id in turn and stops at the first lookup that comes back null. For
   * example, if tvAdAge is absent while every earlier view is present, the method throws, naming
   * tvAdAge, and no later ids are checked.
   */
  @NonNull
  public static ItemYandexAdExpBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. Once the labeled block is left through a break, it
    // names the view that was not found, which the message below reports.
    int id;
    // Every null check breaks out of this block to the error path. Only the return at the end of
    // the block builds a holder, so reaching the code after it always means a view was missing.
    missingId: {
      id = R.id.adContainer;
      // Searches the children of rootView for this id and returns null when none has it. The
      // generic result is cast to the declared local type at assignment, so a view with the right
      // id but a different class throws ClassCastException instead of reaching the missing-id
      // path.
      ConstraintLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.brAppIcon;
      Barrier brAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (brAppIcon == null) {
        break missingId;
      }

      id = R.id.btnAdCallToAction;
      TextView btnAdCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAdCallToAction == null) {
        break missingId;
      }

      id = R.id.btnAdFeedback;
      AppCompatImageView btnAdFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnAdFeedback == null) {
        break missingId;
      }

      id = R.id.cardAdAppIcon;
      CardView cardAdAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardAdAppIcon == null) {
        break missingId;
      }

      id = R.id.cardAdFavicon;
      CardView cardAdFavicon = ViewBindings.findChildViewById(rootView, id);
      if (cardAdFavicon == null) {
        break missingId;
      }

      id = R.id.clAppBottom;
      ConstraintLayout clAppBottom = ViewBindings.findChildViewById(rootView, id);
      if (clAppBottom == null) {
        break missingId;
      }

      id = R.id.clAppInfo;
      ConstraintLayout clAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (clAppInfo == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.clMainInfo;
      ConstraintLayout clMainInfo = ViewBindings.findChildViewById(rootView, id);
      if (clMainInfo == null) {
        break missingId;
      }

      id = R.id.ivAdAppIcon;
      AppCompatImageView ivAdAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAdAppIcon == null) {
        break missingId;
      }

      id = R.id.ivAdFavicon;
      AppCompatImageView ivAdFavicon = ViewBindings.findChildViewById(rootView, id);
      if (ivAdFavicon == null) {
        break missingId;
      }

      id = R.id.ivAdRating;
      AppCompatImageView ivAdRating = ViewBindings.findChildViewById(rootView, id);
      if (ivAdRating == null) {
        break missingId;
      }

      id = R.id.llAdContainer;
      CardLayout llAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAdContainer == null) {
        break missingId;
      }

      id = R.id.mvAdMedia;
      MediaView mvAdMedia = ViewBindings.findChildViewById(rootView, id);
      if (mvAdMedia == null) {
        break missingId;
      }

      id = R.id.mvAdMediaContainer;
      FrameLayout mvAdMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mvAdMediaContainer == null) {
        break missingId;
      }

      id = R.id.rbAdAppRating;
      // YandexRatingBar is a project control, so the layout must use that class for rbAdAppRating
      // or the implicit cast on this assignment fails.
      YandexRatingBar rbAdAppRating = ViewBindings.findChildViewById(rootView, id);
      if (rbAdAppRating == null) {
        break missingId;
      }

      id = R.id.spaceMainInfo;
      // Space only reserves room and draws nothing, but it is still required: if it is absent,
      // bind fails like any other missing view.
      Space spaceMainInfo = ViewBindings.findChildViewById(rootView, id);
      if (spaceMainInfo == null) {
        break missingId;
      }

      id = R.id.tvAdAge;
      TextView tvAdAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAdAge == null) {
        break missingId;
      }

      id = R.id.tvAdAppBody;
      TextView tvAdAppBody = ViewBindings.findChildViewById(rootView, id);
      if (tvAdAppBody == null) {
        break missingId;
      }

      id = R.id.tvAdAppPrice;
      TextView tvAdAppPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAdAppPrice == null) {
        break missingId;
      }

      id = R.id.tvAdAppRating;
      TextView tvAdAppRating = ViewBindings.findChildViewById(rootView, id);
      if (tvAdAppRating == null) {
        break missingId;
      }

      id = R.id.tvAdAppReview;
      TextView tvAdAppReview = ViewBindings.findChildViewById(rootView, id);
      if (tvAdAppReview == null) {
        break missingId;
      }

      id = R.id.tvAdAppReviewCount;
      TextView tvAdAppReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAdAppReviewCount == null) {
        break missingId;
      }

      id = R.id.tvAdAppTitle;
      TextView tvAdAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdAppTitle == null) {
        break missingId;
      }

      id = R.id.tvAdBody;
      TextView tvAdBody = ViewBindings.findChildViewById(rootView, id);
      if (tvAdBody == null) {
        break missingId;
      }

      id = R.id.tvAdDomain;
      TextView tvAdDomain = ViewBindings.findChildViewById(rootView, id);
      if (tvAdDomain == null) {
        break missingId;
      }

      id = R.id.tvAdPrice;
      TextView tvAdPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAdPrice == null) {
        break missingId;
      }

      id = R.id.tvAdRating;
      TextView tvAdRating = ViewBindings.findChildViewById(rootView, id);
      if (tvAdRating == null) {
        break missingId;
      }

      id = R.id.tvAdReview;
      TextView tvAdReview = ViewBindings.findChildViewById(rootView, id);
      if (tvAdReview == null) {
        break missingId;
      }

      id = R.id.tvAdReviewCount;
      TextView tvAdReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAdReviewCount == null) {
        break missingId;
      }

      id = R.id.tvAdSponsored;
      TextView tvAdSponsored = ViewBindings.findChildViewById(rootView, id);
      if (tvAdSponsored == null) {
        break missingId;
      }

      id = R.id.tvAdSponsoredSeparator;
      TextView tvAdSponsoredSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvAdSponsoredSeparator == null) {
        break missingId;
      }

      id = R.id.tvAdTitle;
      TextView tvAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitle == null) {
        break missingId;
      }

      id = R.id.tvAdWarning;
      TextView tvAdWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvAdWarning == null) {
        break missingId;
      }

      id = R.id.vAdSponsoredBg;
      View vAdSponsoredBg = ViewBindings.findChildViewById(rootView, id);
      if (vAdSponsoredBg == null) {
        break missingId;
      }

      // The root is cast to NativeAdView only after every child is found. A layout whose root is
      // another type throws ClassCastException here rather than the missing-id exception.
      return new ItemYandexAdExpBinding((NativeAdView) rootView, adContainer, brAppIcon,
          btnAdCallToAction, btnAdFeedback, cardAdAppIcon, cardAdFavicon, clAppBottom, clAppInfo,
          clHeader, clMainInfo, ivAdAppIcon, ivAdFavicon, ivAdRating, llAdContainer, mvAdMedia,
          mvAdMediaContainer, rbAdAppRating, spaceMainInfo, tvAdAge, tvAdAppBody, tvAdAppPrice,
          tvAdAppRating, tvAdAppReview, tvAdAppReviewCount, tvAdAppTitle, tvAdBody, tvAdDomain,
          tvAdPrice, tvAdRating, tvAdReview, tvAdReviewCount, tvAdSponsored,
          tvAdSponsoredSeparator, tvAdTitle, tvAdWarning, vAdSponsoredBg);
    }
    // getResourceName returns the full package:type/entry form of the id, so the message shows
    // which layout id was expected.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported by throwing rather than by returning null, so a mismatched layout
    // fails as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
