/*
 * Loads and shows a MoPub interstitial on behalf of the mediation layer. loadInterstitial needs a
 * non-empty ad unit id and an Activity context, because the MoPubInterstitial constructor takes an
 * Activity. It creates the interstitial, attaches an mpa listener wrapping the mediation listener,
 * and sets keywords built by mpg. It then defers load() to the callback given to the shared mpd
 * instance. isLoaded and showInterstitial act only on the instance held in the field, so after
 * onInvalidate they report false and do nothing.
 */
package com.yandex.mobile.ads.mediation.interstitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.mobileads.MoPubInterstitial;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;
import com.yandex.mobile.ads.mediation.base.mpb;
import com.yandex.mobile.ads.mediation.base.mpd;
import com.yandex.mobile.ads.mediation.base.mpf;
import com.yandex.mobile.ads.mediation.base.mpg;
import com.yandex.mobile.ads.mediation.base.mpi;

import java.util.Map;

/**
 * MoPub ads loader
 */
public class MoPubInterstitialAdapter extends MediatedInterstitialAdapter {

    @Nullable private MoPubInterstitial moPubInterstitial;
    @NonNull private final com.yandex.mobile.ads.mediation.base.mpa errorFactory = new com.yandex.mobile.ads.mediation.base.mpa();
    @NonNull private final mpd sdkInitializer = mpd.b();
    @NonNull private final mpi requestStore = new mpi();
    @NonNull private final mpb infoProvider = new mpb();

    MoPubInterstitialAdapter() {}

    @NonNull
    @Override
    protected MediatedAdapterInfo getAdapterInfo() {
        return infoProvider.a();
    }

    @Override
    public boolean isLoaded() {
        // Returns false both before any load and after onInvalidate, when the field is null.
        return moPubInterstitial != null && moPubInterstitial.isReady();
    }

    @Override
    public void loadInterstitial(@NonNull final Context context,
                                 @NonNull MediatedInterstitialAdapterListener listener,
                                 @NonNull Map<String, Object> localExtras,
                                 @NonNull Map<String, String> serverExtras) {

        try {
            final mpf requestParams = new mpf(localExtras, serverExtras);
            final String adUnitId = requestParams.b();
            // A non-Activity context is rejected here, so the cast on the next construction call
            // cannot fail.
            if (TextUtils.isEmpty(adUnitId) || !(context instanceof Activity)) {
                listener.onInterstitialFailedToLoad(errorFactory.b("Invalid ad request parameters"));
                return;
            }

            final String keywords = new mpg(requestParams).a();
            moPubInterstitial = new MoPubInterstitial((Activity) context, adUnitId);
            mpa eventListener = new mpa(listener);
            moPubInterstitial.setInterstitialAdListener(eventListener);
            moPubInterstitial.setKeywords(keywords);
            sdkInitializer.a(context, adUnitId, new mpd.mpa() {
                @Override
                public void a() {
                    // The request parameters are stored only when the interstitial still exists.
                    // If onInvalidate ran first, neither the store nor the load happens.
                    if (moPubInterstitial != null) {
                        requestStore.a(requestParams);
                        moPubInterstitial.load();
                    }
                }
            });
        } catch (Exception exception) {
            listener.onInterstitialFailedToLoad(errorFactory.a(exception.getMessage()));
        }
    }

    @Override
    void onInvalidate() {
        if (moPubInterstitial != null) {
            moPubInterstitial.setInterstitialAdListener(null);
            moPubInterstitial.destroy();
            moPubInterstitial = null;
        }
    }

    /**
     * If nothing is loaded or the adapter was invalidated, this call is silently ignored.
     */
    public void showInterstitial() {
        if (moPubInterstitial != null) {
            moPubInterstitial.show();
        }
    }

}
