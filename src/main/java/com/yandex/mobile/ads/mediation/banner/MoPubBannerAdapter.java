/*
 * Loads a MoPub banner for the mediation layer from merged local and server extras. loadBanner
 * checks the ad unit id and the resolved size, then builds and configures a MoPubView. The actual
 * loadAd call waits for the callback passed to the shared mpd instance, and that callback also
 * hands the request parameters to the mpi store. Load results reach the mediation listener through
 * an mpb banner listener, and an exception during setup is reported as a load failure instead of
 * propagating. onInvalidate detaches and destroys the view.
 */
package com.yandex.mobile.ads.mediation.banner;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.mobileads.MoPubView;
import com.yandex.mobile.ads.banner.AdSize;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;
import com.yandex.mobile.ads.mediation.base.mpd;
import com.yandex.mobile.ads.mediation.base.mpf;
import com.yandex.mobile.ads.mediation.base.mpg;
import com.yandex.mobile.ads.mediation.base.mpi;

import java.util.Map;

/**
 * MoPub ads adapter for Mobile Ads SDK
 */
public class MoPubBannerAdapter extends MediatedBannerAdapter {

    /**
     * Null until loadBanner gets past validation, and null again after onInvalidate.
     */
    @Nullable private MoPubView moPubView;
    @NonNull private final com.yandex.mobile.ads.mediation.base.mpa errorFactory = new com.yandex.mobile.ads.mediation.base.mpa();
    @NonNull private final mpa adSizeResolver = new mpa();
    @NonNull private final mpd sdkInitializer = mpd.b();
    @NonNull private final mpi requestStore = new mpi();
    @NonNull private final com.yandex.mobile.ads.mediation.base.mpb infoProvider = new com.yandex.mobile.ads.mediation.base.mpb();

    MoPubBannerAdapter() {}

    @NonNull
    @Override
    protected MediatedAdapterInfo getAdapterInfo() {
        return infoProvider.a();
    }

    @Override
    void loadBanner(@NonNull final Context context,
                    @NonNull MediatedBannerAdapterListener listener,
                    @NonNull Map<String, Object> localExtras,
                    @NonNull Map<String, String> serverExtras) {

        try {
            final mpf requestParams = new mpf(localExtras, serverExtras);
            final String adUnitId = requestParams.b();
            final AdSize adSize = adSizeResolver.a(context, requestParams);
            // TextUtils.isEmpty treats both a null and an empty id as missing, so either one, or a
            // null size from the resolver, fails before any view is created.
            if (adSize == null || TextUtils.isEmpty(adUnitId)) {
                listener.onAdFailedToLoad(errorFactory.b("Invalid ad request parameters"));
                return;
            }

            final String keywords = new mpg(requestParams).a();
            moPubView = new MoPubView(context);
            moPubView.setAdUnitId(adUnitId);
            // With auto-refresh off, the view loads only through the single loadAd call below.
            moPubView.setAutorefreshEnabled(false);
            moPubView.setBannerAdListener(new mpb(adSize, errorFactory, listener));
            moPubView.setKeywords(keywords);
            sdkInitializer.a(context, adUnitId, new mpd.mpa() {
                @Override
                public void a() {
                    requestStore.a(requestParams);
                    // This check matters if onInvalidate runs before the callback: the field is
                    // then null and no load starts.
                    if (moPubView != null) {
                        moPubView.loadAd();
                    }
                }
            });
        } catch (Exception exception) {
            // The exception message may be null, and it goes to the error factory unchanged.
            listener.onAdFailedToLoad(errorFactory.a(exception.getMessage()));
        }
    }

    @Override
    void onInvalidate() {
        if (moPubView != null) {
            moPubView.setBannerAdListener(null);
            moPubView.destroy();
            moPubView = null;
        }
    }

}
