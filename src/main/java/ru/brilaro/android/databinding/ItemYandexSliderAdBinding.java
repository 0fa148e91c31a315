/*
 * Binds the views of the slider native-ad item layout to typed fields, so callers can fill in an
 * ad without looking views up again. inflate builds the view tree from
 * R.layout.item_yandex_slider_ad and passes the root to bind. bind looks up each required child
 * view by ID in a fixed order and builds the binding only if all of them are found. If an ID is
 * absent, the lookup stops there and a NullPointerException names that resource. The root must be
 * a NativeAdView, because bind casts it to that type when it constructs the binding.
 */
package ru.brilaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAdView;

import ru.brilaro.android.R;
import ru.brilaro.android.controls.CardLayout;

/**
 * Holds one final reference per view of the item layout. Instances come only from bind, because
 * the constructor is private, so every binding has passed the full lookup.
 */
public final class ItemYandexSliderAdBinding implements ViewBinding {
    /**
     * Root of the inflated tree, typed as NativeAdView because bind casts the passed root to that
     * type; getRoot returns it.
     */
    @NonNull
    private final NativeAdView rootView;

    /**
     * Every public field below is non-null once an instance exists, because bind throws before it
     * reaches the constructor if any lookup returns null.
     */
    @NonNull
    public final ConstraintLayout adContainer;

    @NonNull
    public final AppCompatButton btnAdCallToAction;

    @NonNull
    public final AppCompatImageView btnAdFeedback;

    @NonNull
    public final CardView cardAdAppIcon;

    @NonNull
    public final CardView cardAdFavicon;

    @NonNull
    public final ConstraintLayout clAppInfo;

    @NonNull
    public final ConstraintLayout clHeader;

    @NonNull
    public final ConstraintLayout clMainInfo;

    @NonNull
    public final AppCompatImageView ivAdAppIcon;

    @NonNull
    public final ImageView ivAdAppRating;

    @NonNull
    public final AppCompatImageView ivAdFavicon;

    @NonNull
    public final ImageView ivAdRating;

    /**
     * Project control type; like the others, it is found under its own ID and cast by assignment.
     */
    @NonNull
    public final CardLayout llAdContainer;

    /**
     * Media view type from the Yandex native ads library; it has its own ID, separate from
     * mvAdMediaContainer.
     */
    @NonNull
    public final MediaView mvAdMedia;

    @NonNull
    public final FrameLayout mvAdMediaContainer;

    @NonNull
    public final TextView tvAdAge;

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
    public final TextView tvAdSponsored;

    @NonNull
    public final TextView tvAdSponsoredSeparator;

    @NonNull
    public final TextView tvAdTitle;

    @NonNull
    public final TextView tvAdWarning;

    /**
     * Only stores views that bind has already resolved and null-checked; it performs no lookups or
     * checks of its own.
     */
    private ItemYandexSliderAdBinding(@NonNull NativeAdView rootView, @NonNull ConstraintLayout adContainer,
            @NonNull AppCompatButton btnAdCallToAction, @NonNull AppCompatImageView btnAdFeedback,
            @NonNull CardView cardAdAppIcon, @NonNull CardView cardAdFavicon,
            @NonNull ConstraintLayout clAppInfo, @NonNull ConstraintLayout clHeader,
            @NonNull ConstraintLayout clMainInfo, @NonNull AppCompatImageView ivAdAppIcon,
            @NonNull ImageView ivAdAppRating, @NonNull AppCompatImageView ivAdFavicon,
            @NonNull ImageView ivAdRating, @NonNull CardLayout llAdContainer,
            @NonNull MediaView mvAdMedia, @NonNull FrameLayout mvAdMediaContainer,
            @NonNull TextView tvAdAge, @NonNull TextView tvAdAppPrice,
            @NonNull TextView tvAdAppRating, @NonNull TextView tvAdAppReview,
            @NonNull TextView tvAdAppReviewCount, @NonNull TextView tvAdAppTitle,
            @NonNull TextView tvAdBody, @NonNull TextView tvAdDomain, @NonNull TextView tvAdPrice,
            @NonNull TextView tvAdRating, @NonNull TextView tvAdSponsored,
            @NonNull TextView tvAdSponsoredSeparator, @NonNull TextView tvAdTitle,
            @NonNull TextView tvAdWarning) {
        // The root is kept apart from the child fields and is exposed only through getRoot.
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.btnAdCallToAction = btnAdCallToAction;
        this.btnAdFeedback = btnAdFeedback;
        this.cardAdAppIcon = cardAdAppIcon;
        this.cardAdFavicon = cardAdFavicon;
        this.clAppInfo = clAppInfo;
        this.clHeader = clHeader;
        this.clMainInfo = clMainInfo;
        this.ivAdAppIcon = ivAdAppIcon;
        this.ivAdAppRating = ivAdAppRating;
        this.ivAdFavicon = ivAdFavicon;
        this.ivAdRating = ivAdRating;
        this.llAdContainer = llAdContainer;
        this.mvAdMedia = mvAdMedia;
        this.mvAdMediaContainer = mvAdMediaContainer;
        this.tvAdAge = tvAdAge;
        this.tvAdAppPrice = tvAdAppPrice;
        this.tvAdAppRating = tvAdAppRating;
        this.tvAdAppReview = tvAdAppReview;
        this.tvAdAppReviewCount = tvAdAppReviewCount;
        this.tvAdAppTitle = tvAdAppTitle;
        this.tvAdBody = tvAdBody;
        this.tvAdDomain = tvAdDomain;
        this.tvAdPrice = tvAdPrice;
        this.tvAdRating = tvAdRating;
        this.tvAdSponsored = tvAdSponsored;
        this.tvAdSponsoredSeparator = tvAdSponsoredSeparator;
        this.tvAdTitle = tvAdTitle;
        this.tvAdWarning = tvAdWarning;
    }

    /**
     * Returns the same NativeAdView instance for the life of the binding; this is the view to add
     * to a container when inflate was called without attaching.
     */
    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout's root layout params are not resolved against any
     * container; the caller attaches the root later.
     */
    @NonNull
    public static ItemYandexSliderAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because the root is added to parent
     * directly; with false, parent may be null.
     */
    @NonNull
    public static ItemYandexSliderAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so that the returned View is the layout root and not
        // the parent, while parent still supplies the layout params.
        View root = inflater.inflate(R.layout.item_yandex_slider_ad, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation keeps root pointing at the item's own tree, so
            // bind sees the same views whether or not it was attached.
            parent.addView(root);
        }
        // Fails with a NullPointerException if the inflated layout lacks any required ID.
        return bind(root);
    }

    /**
     * Looks up every field in declaration order and stops at the first miss. rootView must be a
     * NativeAdView, but the cast happens only after all lookups succeed, so a missing ID is
     * reported before a wrong root type.
     */
    @NonNull
    public static ItemYandexSliderAdBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up; after a break it still names the view that was
        // not found, which the error path needs.
        int id;
        // Labeled block: any break skips construction and falls through to the exception below, so
        // no partial binding is ever returned.
        missingId: {
            id = R.id.ad_container;
            // findChildViewById searches the views below rootView, not rootView itself, so an ID
            // placed on the root would not satisfy this check.
            ConstraintLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            // Each lookup follows the same pattern: set id first, then look up, then break on
            // null. Assigning id before the lookup is what makes the error message name the right
            // resource.
            id = R.id.btn_ad_callToAction;
            AppCompatButton btnAdCallToAction = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.iv_ad_app_rating;
            ImageView ivAdAppRating = ViewBindings.findChildViewById(rootView, id);
            if (ivAdAppRating == null) {
                break missingId;
            }

            id = R.id.iv_ad_favicon;
            AppCompatImageView ivAdFavicon = ViewBindings.findChildViewById(rootView, id);
            if (ivAdFavicon == null) {
                break missingId;
            }

            id = R.id.iv_ad_rating;
            ImageView ivAdRating = ViewBindings.findChildViewById(rootView, id);
            if (ivAdRating == null) {
                break missingId;
            }

            id = R.id.ll_ad_container;
            CardLayout llAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (llAdContainer == null) {
                break missingId;
            }

            // The media view and its container are looked up separately, in this order, and either
            // one missing aborts the bind.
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

            id = R.id.tv_ad_age;
            TextView tvAdAge = ViewBindings.findChildViewById(rootView, id);
            if (tvAdAge == null) {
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

            // Example: if the layout lacks tv_ad_body, every lookup up to tvAdAppTitle succeeds,
            // id becomes R.id.tv_ad_body, the check below breaks, and the exception names that
            // resource.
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

            // Final lookup; passing its check means all child fields have been found.
            id = R.id.tv_ad_warning;
            TextView tvAdWarning = ViewBindings.findChildViewById(rootView, id);
            if (tvAdWarning == null) {
                break missingId;
            }

            // The cast to NativeAdView throws ClassCastException if the layout root is a different
            // view type.
            return new ItemYandexSliderAdBinding((NativeAdView) rootView, adContainer,
                    btnAdCallToAction, btnAdFeedback, cardAdAppIcon, cardAdFavicon, clAppInfo,
                    clHeader, clMainInfo, ivAdAppIcon, ivAdAppRating, ivAdFavicon, ivAdRating,
                    llAdContainer, mvAdMedia, mvAdMediaContainer, tvAdAge, tvAdAppPrice,
                    tvAdAppRating, tvAdAppReview, tvAdAppReviewCount, tvAdAppTitle, tvAdBody,
                    tvAdDomain, tvAdPrice, tvAdRating, tvAdSponsored, tvAdSponsoredSeparator,
                    tvAdTitle, tvAdWarning);
        }
        // getResourceName returns the package:type/entry form, for example
        // ru.brilaro.android:id/tv_ad_body, which identifies the missing view more clearly than
        // the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Message example: "Missing required view with ID: ru.brilaro.android:id/tv_ad_body"; a
        // NullPointerException is thrown, not a checked exception, so callers are not forced to
        // catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
