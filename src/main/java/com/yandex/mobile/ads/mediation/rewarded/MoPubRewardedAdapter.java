/*
 * Loads and shows MoPub rewarded ads through the static MoPubRewardedAds API. The only
 * per-instance state is the ad unit id. loadRewardedAd validates the id and the Activity context,
 * records the id, and passes a RewardedSdkCallback to the shared mpd instance. That callback
 * stores the parameters, updates the rewarded ad manager's activity, installs a global mpb
 * listener and starts the load. isLoaded and showRewardedAd look the ad up by the recorded id, and
 * onInvalidate clears the global listener.
 */
package com.yandex.mobile.ads.mediation.rewarded;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.mobileads.MoPubRewardedAdManager;
import com.mopub.mobileads.MoPubRewardedAds;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;
import com.yandex.mobile.ads.mediation.base.mpd;
import com.yandex.mobile.ads.mediation.base.mpf;
import com.yandex.mobile.ads.mediation.base.mpg;
import com.yandex.mobile.ads.mediation.base.mpi;

import java.util.Map;

/**
 * MoPub rewarded ads adapter wrapper
 */
public class MoPubRewardedAdapter extends MediatedRewardedAdapter {

    /**
     * Set only after validation succeeds. It holds the id of the most recent valid load and is
     * read by isLoaded, showRewardedAd and the callback.
     */
    @Nullable private String adUnitId;
    @NonNull private final mpd sdkInitializer = mpd.b();
    @NonNull private final mpa errorNotifier = new mpa();
    @NonNull private final mpi requestStore = new mpi();
    @NonNull private final com.yandex.mobile.ads.mediation.base.mpb infoProvider = new com.yandex.mobile.ads.mediation.base.mpb();

    MoPubRewardedAdapter() {}

    @NonNull
    @Override
    protected MediatedAdapterInfo getAdapterInfo() {
        return infoProvider.a();
    }

    @Override
    public boolean isLoaded() {
        // Availability is checked through MoPub's static store keyed by ad unit id, not through an
        // object held by this adapter.
        return adUnitId != null && MoPubRewardedAds.hasRewardedAd(adUnitId);
    }

    @Override
    void loadRewardedAd(@NonNull final Context context,
                        @NonNull final MediatedRewardedAdapterListener listener,
                        @NonNull Map<String, Object> localExtras,
                        @NonNull Map<String, String> serverExtras) {

        try {
            mpf requestParams = new mpf(localExtras, serverExtras);
            String requestedAdUnitId = requestParams.b();
            if (TextUtils.isEmpty(requestedAdUnitId) || !(context instanceof Activity))   {
                // Failures here go through mpa together with the listener, not through a factory
                // result passed to the listener.
                errorNotifier.a("Invalid ad request parameters", listener);
                return;
            }

            adUnitId = requestedAdUnitId;
            RewardedSdkCallback sdkCallback = new RewardedSdkCallback(context, requestParams, listener);
            sdkInitializer.a(context, requestedAdUnitId, sdkCallback);
        } catch (Exception exception) {
            errorNotifier.a(exception.getMessage(), listener);
        }
    }

    @Override
    void onInvalidate() {
        // The rewarded listener is global on MoPubRewardedAds, so clearing it affects whatever
        // listener is currently installed.
        MoPubRewardedAds.setRewardedAdListener(null);
    }

    @Override
    void showRewardedAd() {
        if (adUnitId != null) {
            MoPubRewardedAds.showRewardedAd(adUnitId);
        }
    }

    /**
     * Holds the context, parameters and listener from one load call. It reads adUnitId from the
     * outer adapter when it runs.
     */
    private class RewardedSdkCallback implements mpd.mpa {

        @NonNull final Context context;
        @NonNull final mpf requestParams;
        @NonNull final MediatedRewardedAdapterListener listener;

        RewardedSdkCallback(@NonNull Context context,
                            @NonNull mpf requestParams,
                            @NonNull MediatedRewardedAdapterListener listener) {
            this.context = context;
            this.requestParams = requestParams;
            this.listener = listener;
        }

        @Override
        public void a() {
            requestStore.a(requestParams);
            // The cast holds because loadRewardedAd only builds this callback after confirming the
            // context is an Activity.
            MoPubRewardedAdManager.updateActivity((Activity) context);
            // The listener is installed right before the load, replacing any previous global
            // listener.
            MoPubRewardedAds.setRewardedAdListener(new mpb(errorNotifier, listener));
            MoPubRewardedAdManager.RequestParameters requestParameters = new mpg(requestParams).c();
            // This reads the field at callback time, so it uses the id from the latest valid
            // loadRewardedAd call.
            MoPubRewardedAds.loadRewardedAd(adUnitId, requestParameters);
        }

    }


}
