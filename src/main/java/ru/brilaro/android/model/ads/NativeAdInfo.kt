/*
 * Describes one cached ad; only the ad and watched flag can change.
 */
package ru.brilaro.android.model.ads

data class NativeAdInfo(
    val adId: Long,
    var yandexAd: YandexNativeAd,
    val adsType: YandexAdsType,
    val adCode: String,
    var isAdWatched: Boolean = false
)
