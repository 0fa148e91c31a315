/*
 * Requests a MoPub native ad for the mediation layer. loadAd validates the ad unit id from the
 * merged extras and creates a MoPubNative whose results go to an mpj listener. That listener holds
 * the context, an mpa instance, the error factory, the request parameters and the mediation
 * listener. A static renderer is registered on the MoPubNative before the request, and makeRequest
 * runs only when the callback given to the shared mpd instance fires. Setup exceptions become load
 * failures through the error factory.
 */
package com.yandex.mobile.ads.mediation.nativeads;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;

import java.util.Map;

/**
 * MoPub ad mediation adapter for Native Ads.
 */
public class MoPubNativeAdapter extends MediatedNativeAdapter {

    @Nullable private MoPubNative moPubNative;
    @NonNull private final com.yandex.mobile.ads.mediation.base.mpa errorFactory = new com.yandex.mobile.ads.mediation.base.mpa();
    @NonNull private final com.yandex.mobile.ads.mediation.base.mpd sdkInitializer = com.yandex.mobile.ads.mediation.base.mpd.b();
    @NonNull private final com.yandex.mobile.ads.mediation.base.mpi requestStore = new com.yandex.mobile.ads.mediation.base.mpi();
    @NonNull private final com.yandex.mobile.ads.mediation.base.mpb infoProvider = new com.yandex.mobile.ads.mediation.base.mpb();

    MoPubNativeAdapter() {}

    @NonNull
    @Override
    protected MediatedAdapterInfo getAdapterInfo() {
        return infoProvider.a();
    }

    @Override
    void loadAd(@NonNull final Context context,
                @NonNull MediatedNativeAdapterListener listener,
                @NonNull Map<String, Object> localExtras,
                @NonNull Map<String, String> serverExtras) {

        try {
            final com.yandex.mobile.ads.mediation.base.mpf requestParams = new com.yandex.mobile.ads.mediation.base.mpf(localExtras, serverExtras);
            final String adUnitId = requestParams.b();
            // Only the ad unit id is checked here. Unlike the banner and interstitial paths, there
            // is no size or Activity requirement.
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdFailedToLoad(errorFactory.b("Invalid ad request parameters"));
                return;
            }

            mpa eventAdapter = new mpa(context);
            // The MoPub request parameters are built before the callback is registered, and the
            // callback captures them as final. The request then uses the keywords computed at this
            // point.
            final RequestParameters requestParameters = new com.yandex.mobile.ads.mediation.base.mpg(requestParams).b();
            mpj loadListener = new mpj(context, eventAdapter, errorFactory, requestParams, listener);
            // The MoPubNative is assigned before the callback is registered, so the field is set
            // by the time makeRequest is reached.
            moPubNative = new MoPubNative(context, adUnitId, loadListener);

            ViewBinder viewBinder = new ViewBinder.Builder(0).build();
            MoPubStaticNativeAdRenderer renderer = new MoPubStaticNativeAdRenderer(viewBinder);
            moPubNative.registerAdRenderer(renderer);

            // The mpi store receives the parameters just before makeRequest, inside the same
            // callback.
            sdkInitializer.a(context, adUnitId, new com.yandex.mobile.ads.mediation.base.mpd.mpa() {
                @Override
                public void a() {
                    requestStore.a(requestParams);
                    moPubNative.makeRequest(requestParameters);
                }
            });
        } catch (Exception exception) {
            listener.onAdFailedToLoad(errorFactory.a(exception.getMessage()));
        }
    }

}
