/*
 * Binds a native ad item layout whose root is the ads library's NativeAdView, exposing that root
 * and 29 named descendants as final fields. The inflate overloads inflate the layout and pass the
 * result to bind. bind resolves ids strictly in field order, from adContainer to tvAdWarning, and
 * calls the private constructor only once all 29 are present. A missing id ends the search and
 * raises a NullPointerException carrying that id's resource name, so every field of a returned
 * binding is non-null. Because every view is required, a layout that leaves out any element, such
 * as a rating or price view, cannot be bound.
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
 * Instances are fixed holders: every field is final and set once by the constructor, so views
 * shown or hidden later are still reached through the same references.
 */
public final class ItemYandexAdBinding implements ViewBinding {
    /**
     * Typed as NativeAdView so getRoot can return it without a cast; bind's final cast requires
     * the layout's top element to be that class.
     */
    @NonNull
    private final NativeAdView rootView;

    @NonNull
    public final ConstraintLayout adContainer;

    @NonNull
    public final AppCompatButton btnAdCallToAction;

    @NonNull
    public final AppCompatImageView btnAdFeedback;

    /**
     * Each field's declared class is what bind's assignment checks, so changing a view's class in
     * the layout, such as the CardView wrappers or the AppCompatImageView icons, requires changing
     * the field type too.
     */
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
     * Declared with the project's CardLayout type, so the view carrying this id must be a
     * CardLayout or a subclass of it for bind to succeed.
     */
    @NonNull
    public final CardLayout llAdContainer;

    /**
     * Declared as the ads library's MediaView, with mvAdMediaContainer as a separate FrameLayout
     * field; both ids must be present, even though they are distinct views.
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
     * Takes the root and the 29 views positionally in field order; fourteen of them are TextViews,
     * so swapping two of those arguments would still compile, and the call in bind must keep this
     * exact order.
     */
    private ItemYandexAdBinding(@NonNull NativeAdView rootView,
            @NonNull ConstraintLayout adContainer, @NonNull AppCompatButton btnAdCallToAction,
            @NonNull AppCompatImageView btnAdFeedback, @NonNull CardView cardAdAppIcon,
            @NonNull CardView cardAdFavicon, @NonNull ConstraintLayout clAppInfo,
            @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clMainInfo,
            @NonNull AppCompatImageView ivAdAppIcon, @NonNull ImageView ivAdAppRating,
            @NonNull AppCompatImageView ivAdFavicon, @NonNull ImageView ivAdRating,
            @NonNull CardLayout llAdContainer, @NonNull MediaView mvAdMedia,
            @NonNull FrameLayout mvAdMediaContainer, @NonNull TextView tvAdAge,
            @NonNull TextView tvAdAppPrice, @NonNull TextView tvAdAppRating,
            @NonNull TextView tvAdAppReview, @NonNull TextView tvAdAppReviewCount,
            @NonNull TextView tvAdAppTitle, @NonNull TextView tvAdBody,
            @NonNull TextView tvAdDomain, @NonNull TextView tvAdPrice, @NonNull TextView tvAdRating,
            @NonNull TextView tvAdSponsored, @NonNull TextView tvAdSponsoredSeparator,
            @NonNull TextView tvAdTitle, @NonNull TextView tvAdWarning) {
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
     * Narrows the ViewBinding return type to NativeAdView, letting callers use it directly as the
     * ad container.
     */
    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes give no LayoutParams until the
     * caller adds the view to a container.
     */
    @NonNull
    public static ItemYandexAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemYandexAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false, parent only lets the inflater build LayoutParams suited to it,
        // and the explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.item_yandex_ad, parent, false);
        // attachToParent set to true needs a non-null parent; with null, addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemYandexAdBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so when a lookup fails it still holds that lookup's id
        // for the error message.
        int id;
        // Any null result breaks out of this labeled block, skipping the remaining lookups and the
        // constructor, and falls through to the throw after it.
        missingId: {
            id = R.id.adContainer;
            // The found view is cast to the declared class on assignment, so a view of the wrong
            // type under this id throws ClassCastException at once rather than the missing-id
            // error.
            ConstraintLayout adContainer = ViewBindings.findChildViewById(rootView, R.id.adContainer);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.btnAdCallToAction;
            AppCompatButton btnAdCallToAction = ViewBindings.findChildViewById(rootView, R.id.btnAdCallToAction);
            if (btnAdCallToAction == null) {
                break missingId;
            }

            id = R.id.btnAdFeedback;
            AppCompatImageView btnAdFeedback = ViewBindings.findChildViewById(rootView, R.id.btnAdFeedback);
            if (btnAdFeedback == null) {
                break missingId;
            }

            id = R.id.cardAdAppIcon;
            CardView cardAdAppIcon = ViewBindings.findChildViewById(rootView, R.id.cardAdAppIcon);
            if (cardAdAppIcon == null) {
                break missingId;
            }

            id = R.id.cardAdFavicon;
            CardView cardAdFavicon = ViewBindings.findChildViewById(rootView, R.id.cardAdFavicon);
            if (cardAdFavicon == null) {
                break missingId;
            }

            id = R.id.clAppInfo;
            ConstraintLayout clAppInfo = ViewBindings.findChildViewById(rootView, R.id.clAppInfo);
            if (clAppInfo == null) {
                break missingId;
            }

            id = R.id.clHeader;
            ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, R.id.clHeader);
            if (clHeader == null) {
                break missingId;
            }

            id = R.id.clMainInfo;
            ConstraintLayout clMainInfo = ViewBindings.findChildViewById(rootView, R.id.clMainInfo);
            if (clMainInfo == null) {
                break missingId;
            }

            // The app icon and favicon images are looked up separately from their CardView
            // wrappers above, so the layout must give the wrapper and the image inside it
            // different ids.
            id = R.id.ivAdAppIcon;
            AppCompatImageView ivAdAppIcon = ViewBindings.findChildViewById(rootView, R.id.ivAdAppIcon);
            if (ivAdAppIcon == null) {
                break missingId;
            }

            id = R.id.ivAdAppRating;
            ImageView ivAdAppRating = ViewBindings.findChildViewById(rootView, R.id.ivAdAppRating);
            if (ivAdAppRating == null) {
                break missingId;
            }

            id = R.id.ivAdFavicon;
            AppCompatImageView ivAdFavicon = ViewBindings.findChildViewById(rootView, R.id.ivAdFavicon);
            if (ivAdFavicon == null) {
                break missingId;
            }

            id = R.id.ivAdRating;
            ImageView ivAdRating = ViewBindings.findChildViewById(rootView, R.id.ivAdRating);
            if (ivAdRating == null) {
                break missingId;
            }

            id = R.id.llAdContainer;
            CardLayout llAdContainer = ViewBindings.findChildViewById(rootView, R.id.llAdContainer);
            if (llAdContainer == null) {
                break missingId;
            }

            // Finding this view requires the layout to include a MediaView under this id; a plain
            // view there fails the assignment.
            id = R.id.mvAdMedia;
            MediaView mvAdMedia = ViewBindings.findChildViewById(rootView, R.id.mvAdMedia);
            if (mvAdMedia == null) {
                break missingId;
            }

            id = R.id.mvAdMediaContainer;
            FrameLayout mvAdMediaContainer = ViewBindings.findChildViewById(rootView, R.id.mvAdMediaContainer);
            if (mvAdMediaContainer == null) {
                break missingId;
            }

            id = R.id.tvAdAge;
            TextView tvAdAge = ViewBindings.findChildViewById(rootView, R.id.tvAdAge);
            if (tvAdAge == null) {
                break missingId;
            }

            id = R.id.tvAdAppPrice;
            TextView tvAdAppPrice = ViewBindings.findChildViewById(rootView, R.id.tvAdAppPrice);
            if (tvAdAppPrice == null) {
                break missingId;
            }

            id = R.id.tvAdAppRating;
            TextView tvAdAppRating = ViewBindings.findChildViewById(rootView, R.id.tvAdAppRating);
            if (tvAdAppRating == null) {
                break missingId;
            }

            id = R.id.tvAdAppReview;
            TextView tvAdAppReview = ViewBindings.findChildViewById(rootView, R.id.tvAdAppReview);
            if (tvAdAppReview == null) {
                break missingId;
            }

            id = R.id.tvAdAppReviewCount;
            TextView tvAdAppReviewCount = ViewBindings.findChildViewById(rootView, R.id.tvAdAppReviewCount);
            if (tvAdAppReviewCount == null) {
                break missingId;
            }

            id = R.id.tvAdAppTitle;
            TextView tvAdAppTitle = ViewBindings.findChildViewById(rootView, R.id.tvAdAppTitle);
            if (tvAdAppTitle == null) {
                break missingId;
            }

            id = R.id.tvAdBody;
            TextView tvAdBody = ViewBindings.findChildViewById(rootView, R.id.tvAdBody);
            if (tvAdBody == null) {
                break missingId;
            }

            id = R.id.tvAdDomain;
            TextView tvAdDomain = ViewBindings.findChildViewById(rootView, R.id.tvAdDomain);
            if (tvAdDomain == null) {
                break missingId;
            }

            id = R.id.tvAdPrice;
            TextView tvAdPrice = ViewBindings.findChildViewById(rootView, R.id.tvAdPrice);
            if (tvAdPrice == null) {
                break missingId;
            }

            id = R.id.tvAdRating;
            TextView tvAdRating = ViewBindings.findChildViewById(rootView, R.id.tvAdRating);
            if (tvAdRating == null) {
                break missingId;
            }

            id = R.id.tvAdSponsored;
            TextView tvAdSponsored = ViewBindings.findChildViewById(rootView, R.id.tvAdSponsored);
            if (tvAdSponsored == null) {
                break missingId;
            }

            id = R.id.tvAdSponsoredSeparator;
            TextView tvAdSponsoredSeparator = ViewBindings.findChildViewById(rootView, R.id.tvAdSponsoredSeparator);
            if (tvAdSponsoredSeparator == null) {
                break missingId;
            }

            id = R.id.tvAdTitle;
            TextView tvAdTitle = ViewBindings.findChildViewById(rootView, R.id.tvAdTitle);
            if (tvAdTitle == null) {
                break missingId;
            }

            // Last of the 29 lookups; reaching the return below means every field value is
            // non-null.
            id = R.id.tvAdWarning;
            TextView tvAdWarning = ViewBindings.findChildViewById(rootView, R.id.tvAdWarning);
            if (tvAdWarning == null) {
                break missingId;
            }

            // The root cast runs only after all children are found, so a root that is not a
            // NativeAdView fails with ClassCastException even when the children are complete.
            return new ItemYandexAdBinding((NativeAdView) rootView, adContainer, btnAdCallToAction,
                    btnAdFeedback, cardAdAppIcon, cardAdFavicon, clAppInfo, clHeader, clMainInfo,
                    ivAdAppIcon, ivAdAppRating, ivAdFavicon, ivAdRating, llAdContainer, mvAdMedia,
                    mvAdMediaContainer, tvAdAge, tvAdAppPrice, tvAdAppRating, tvAdAppReview,
                    tvAdAppReviewCount, tvAdAppTitle, tvAdBody, tvAdDomain, tvAdPrice, tvAdRating,
                    tvAdSponsored, tvAdSponsoredSeparator, tvAdTitle, tvAdWarning);
        }
        // Converts the id held at the failed step into package:id/name; if tvAdPrice and
        // tvAdWarning were both absent, only tvAdPrice is named, because the lookup stops at the
        // first gap.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
