/*
 * Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), which no registry serves.
 * Plain stand-in with only the members the app calls: no ad ever loads; every load is answered
 * with "no fill" to the listener the app sets.
 */
package com.yandex.mobile.ads.instream;

import android.content.Context;

import com.yandex.mobile.ads.instream.player.ad.InstreamAdPlayer;
import com.yandex.mobile.ads.instream.player.ad.InstreamAdView;
import com.yandex.mobile.ads.instream.player.content.VideoPlayer;
import com.yandex.mobile.ads.video.playback.VideoAdPlaybackListener;

/**
 * Would play a loaded in-stream ad around the content player. No ad is ever loaded here, so the
 * binder holds nothing to play and its view stays empty.
 */
public class InstreamAdBinder {
    public InstreamAdBinder(Context context, InstreamAd instreamAd, InstreamAdPlayer adPlayer,
            VideoPlayer videoPlayer) {
    }

    public void bind(InstreamAdView adView) {
    }

    public void unbind() {
    }

    public void invalidateVideoPlayer() {
    }

    public void invalidateAdPlayer() {
    }

    public void setInstreamAdListener(InstreamAdListener listener) {
    }

    public void setVideoAdPlaybackListener(VideoAdPlaybackListener listener) {
    }
}
