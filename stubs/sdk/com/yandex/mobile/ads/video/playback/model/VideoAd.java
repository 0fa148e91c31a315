/*
 * Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), which no registry serves.
 * Plain stand-in with only the members the app calls: no ad ever loads; every load is answered
 * with "no fill" to the listener the app sets.
 */
package com.yandex.mobile.ads.video.playback.model;

/** An ad video handed to the app's ad player. Never created here: no ad is ever loaded. */
public interface VideoAd {
    MediaFile getMediaFile();
}
