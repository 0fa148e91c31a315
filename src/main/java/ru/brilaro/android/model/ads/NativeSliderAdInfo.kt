/*
 * Holds a slider slot's mutable native ad list with its id, type, code and watched flag.
 */
package ru.brilaro.android.model.ads

import com.yandex.mobile.ads.nativeads.NativeAd

data class NativeSliderAdInfo(
    val adId: Long,
    var nativeAdList: MutableList<NativeAd>,
    val adsType: YandexAdsType,
    val adCode: String,
    var isAdWatched: Boolean,
)
