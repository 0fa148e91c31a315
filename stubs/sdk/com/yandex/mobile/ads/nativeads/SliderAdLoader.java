/*
 * Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), which no registry serves.
 * Plain stand-in with only the members the app calls: no ad ever loads; every load is answered
 * with "no fill" to the listener the app sets.
 */
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestError;

/** Every load is answered with "no fill" on the main thread after the call returns. */
public class SliderAdLoader {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SliderAdLoadListener listener;

    public SliderAdLoader(Context context) {
    }

    public void setSliderAdLoadListener(SliderAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadSlider(NativeAdRequestConfiguration configuration) {
        handler.post(() -> {
            if (listener != null) {
                listener.onSliderAdFailedToLoad(AdRequestError.noFill());
            }
        });
    }

    /** Drops answers not yet delivered. */
    public void cancelLoading() {
        handler.removeCallbacksAndMessages(null);
    }
}
