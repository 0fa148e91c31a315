/*
 * Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), which no registry serves.
 * Plain stand-in with only the members the app calls: no ad ever loads; every load is answered
 * with "no fill" to the listener the app sets.
 */
package com.yandex.mobile.ads.instream.player.ad;

import com.yandex.mobile.ads.instream.player.ad.error.InstreamAdPlayerError;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

public interface InstreamAdPlayerListener {
    void onAdPrepared(VideoAd videoAd);

    void onAdStarted(VideoAd videoAd);

    void onAdPaused(VideoAd videoAd);

    void onAdResumed(VideoAd videoAd);

    void onAdCompleted(VideoAd videoAd);

    void onAdSkipped(VideoAd videoAd);

    void onAdStopped(VideoAd videoAd);

    void onAdBufferingStarted(VideoAd videoAd);

    void onAdBufferingFinished(VideoAd videoAd);

    void onVolumeChanged(VideoAd videoAd, float volume);

    void onError(VideoAd videoAd, InstreamAdPlayerError error);
}
