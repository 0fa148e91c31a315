/*
 * Sealed wrapper for a Yandex ad that is either one NativeAd or a SliderAd with its own list of
 * NativeAds.
 */
package ru.brilaro.android.model.ads

import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.SliderAd

sealed class YandexNativeAd {
    data class YandexSimpleAd(val nativeAd: NativeAd): YandexNativeAd()
    data class YandexSliderAd(val sliderAd: SliderAd, val nativeAds: MutableList<NativeAd>): YandexNativeAd()
}
