/*
 * Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), which no registry serves.
 * Plain stand-in with only the members the app calls: no ad ever loads; every load is answered
 * with "no fill" to the listener the app sets.
 */
package com.yandex.mobile.ads.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Names the views of a NativeAdView that an ad's assets would be shown in. */
public final class NativeAdViewBinder {
    private final NativeAdView nativeAdView;
    private final TextView bodyView;
    private final TextView callToActionView;
    private final TextView domainView;
    private final ImageView iconView;
    private final MediaView mediaView;
    private final TextView reviewCountView;
    private final TextView titleView;

    private NativeAdViewBinder(Builder builder) {
        nativeAdView = builder.nativeAdView;
        bodyView = builder.bodyView;
        callToActionView = builder.callToActionView;
        domainView = builder.domainView;
        iconView = builder.iconView;
        mediaView = builder.mediaView;
        reviewCountView = builder.reviewCountView;
        titleView = builder.titleView;
    }

    public NativeAdView getNativeAdView() {
        return nativeAdView;
    }

    public TextView getBodyView() {
        return bodyView;
    }

    public TextView getCallToActionView() {
        return callToActionView;
    }

    public TextView getDomainView() {
        return domainView;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public TextView getReviewCountView() {
        return reviewCountView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public static final class Builder {
        private final NativeAdView nativeAdView;
        private TextView bodyView;
        private TextView callToActionView;
        private TextView domainView;
        private ImageView iconView;
        private MediaView mediaView;
        private TextView reviewCountView;
        private TextView titleView;

        public Builder(NativeAdView nativeAdView) {
            this.nativeAdView = nativeAdView;
        }

        /**
         * This setter drops its view in this stub, unlike the Yandex SDK, whose builder keeps the
         * view so the ad's age text can be shown there. The favicon, feedback, price, sponsored,
         * warning and rating setters below drop theirs too, and the built binder has no getter for
         * any of them.
         */
        public Builder setAgeView(TextView view) {
            return this;
        }

        public Builder setBodyView(TextView view) {
            bodyView = view;
            return this;
        }

        public Builder setCallToActionView(TextView view) {
            callToActionView = view;
            return this;
        }

        public Builder setDomainView(TextView view) {
            domainView = view;
            return this;
        }

        public Builder setFaviconView(ImageView view) {
            return this;
        }

        public Builder setFeedbackView(ImageView view) {
            return this;
        }

        public Builder setIconView(ImageView view) {
            iconView = view;
            return this;
        }

        public Builder setMediaView(MediaView view) {
            mediaView = view;
            return this;
        }

        public Builder setPriceView(TextView view) {
            return this;
        }

        public Builder setReviewCountView(TextView view) {
            reviewCountView = view;
            return this;
        }

        public Builder setSponsoredView(TextView view) {
            return this;
        }

        public Builder setTitleView(TextView view) {
            titleView = view;
            return this;
        }

        public Builder setWarningView(TextView view) {
            return this;
        }

        public <T extends View & Rating> Builder setRatingView(T view) {
            return this;
        }

        public NativeAdViewBinder build() {
            return new NativeAdViewBinder(this);
        }
    }
}
