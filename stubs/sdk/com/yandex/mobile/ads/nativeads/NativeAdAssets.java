/*
 * Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), which no registry serves.
 * Plain stand-in with only the members the app calls: no ad ever loads; every load is answered
 * with "no fill" to the listener the app sets.
 */
package com.yandex.mobile.ads.nativeads;

public interface NativeAdAssets {
    String getAge();

    String getBody();

    String getCallToAction();

    String getDomain();

    NativeAdImage getFavicon();

    NativeAdImage getIcon();

    NativeAdImage getImage();

    NativeAdMedia getMedia();

    String getPrice();

    Float getRating();

    String getReviewCount();

    String getSponsored();

    String getTitle();

    String getWarning();

    boolean isFeedbackAvailable();
}
