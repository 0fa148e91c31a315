/*
 * Loads native ads one request at a time and keeps the results in completion order, so a list
 * position can look up its ad. getManager caches one manager per caller-chosen key in a static
 * map. Each loadNextAd result appends exactly one slot, and only the slot count survives a saved
 * Bundle.
 */
package ru.brilaro.android.model;

import android.content.Context;
import android.os.Bundle;

import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdLoaderConfiguration;
import com.yandex.mobile.ads.nativeads.NativeAppInstallAd;
import com.yandex.mobile.ads.nativeads.NativeContentAd;
import com.yandex.mobile.ads.nativeads.NativeGenericAd;

import java.util.ArrayList;
import java.util.HashMap;

public class YandexAdsManager {
    private final NativeAdLoader adLoader;
    /**
     * One slot per finished request; null marks a failed load or a restored slot.
     */
    private final ArrayList<NativeGenericAd> ads = new ArrayList<>();

    private static final String KEY_ADS_COUNT = "ru.brilaro.android.model.YandexAdsManager.KEY_ADS_COUNT";
    private static final HashMap<String, YandexAdsManager> ADS_MANAGERS = new HashMap<>();

    private NativeAdLoader.OnLoadListener adLoadListener = new NativeAdLoader.OnLoadListener() {
        @Override
        public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
            ads.add(nativeAppInstallAd);
        }

        @Override
        public void onContentAdLoaded(NativeContentAd nativeContentAd) {
            ads.add(nativeContentAd);
        }

        @Override
        public void onAdFailedToLoad(AdRequestError adRequestError) {
            // Appending null keeps positions aligned: the Nth finished request still fills slot N
            // when it fails.
            ads.add(null);
        }
    };

    private YandexAdsManager(Context context, Bundle savedInstanceState) {
        final NativeAdLoaderConfiguration nativeAdLoaderConfiguration =
                new NativeAdLoaderConfiguration.Builder("YANDEX_AD_UNIT_ID", false)
                        .setImageSizes("large")
                        .build();
        adLoader = new NativeAdLoader(context, nativeAdLoaderConfiguration);
        adLoader.setOnLoadListener(adLoadListener);
        // Restored slots are all null; for example, a saved count of 3 gives three null slots, and
        // the next loaded ad lands at position 3.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ADS_COUNT)) {
            for (int i = 0; i < savedInstanceState.getInt(KEY_ADS_COUNT, 0); i++)
                ads.add(null);
        }
    }

    public void loadNextAd() {
        adLoader.loadAd(AdRequest.builder().build());
    }

    public void clear() {
        adLoader.cancelLoading();
        ads.clear();
    }

    /**
     * Null for positions outside 0..size-1, and for failed or restored slots.
     */
    public NativeGenericAd getAd(int position) {
        return position >= 0 && position < ads.size() && !ads.isEmpty() ? ads.get(position) : null;
    }

    public void saveInstanceState(Bundle out) {
        out.putInt(KEY_ADS_COUNT, ads.size());
    }

    /**
     * context and savedInstanceState are used only for a new key; an existing manager is returned
     * unchanged.
     */
    public static YandexAdsManager getManager(Context context, String key, Bundle savedInstanceState) {
        YandexAdsManager res;
        if (ADS_MANAGERS.containsKey(key)) {
            res = ADS_MANAGERS.get(key);
        } else {
            res = new YandexAdsManager(context, savedInstanceState);
            ADS_MANAGERS.put(key, res);
        }
        return res;
    }
}
