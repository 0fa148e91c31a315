/*
 * Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), which no registry serves.
 * Plain stand-in with only the members the app calls: no ad ever loads; every load is answered
 * with "no fill" to the listener the app sets.
 */
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

/**
 * Loads native ads: every load is answered with "no fill" on the main thread after the call
 * returns, as a network answer would. Serves both the current listener API and the older
 * OnLoadListener one that a legacy caller uses.
 */
public class NativeAdLoader {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NativeAdLoadListener nativeAdLoadListener;
    private OnLoadListener onLoadListener;

    public NativeAdLoader(Context context) {
    }

    public NativeAdLoader(Context context, NativeAdLoaderConfiguration configuration) {
    }

    public void setNativeAdLoadListener(NativeAdLoadListener listener) {
        nativeAdLoadListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }

    public void loadAd(NativeAdRequestConfiguration configuration) {
        handler.post(() -> {
            if (nativeAdLoadListener != null) {
                nativeAdLoadListener.onAdFailedToLoad(AdRequestError.noFill());
            }
        });
    }

    public void loadAd(AdRequest request) {
        handler.post(() -> {
            if (onLoadListener != null) {
                onLoadListener.onAdFailedToLoad(new com.yandex.mobile.ads.AdRequestError(
                        AdRequestError.NO_FILL, "No fill: ads are not served in this build"));
            }
        });
    }

    /** Drops answers not yet delivered. */
    public void cancelLoading() {
        handler.removeCallbacksAndMessages(null);
    }

    public interface OnLoadListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);

        void onContentAdLoaded(NativeContentAd ad);

        void onAdFailedToLoad(com.yandex.mobile.ads.AdRequestError error);
    }
}
