/*
 * Mirrors NativeAdCache for slider ads. It has the same lookup, release, load and listener
 * methods, but they are typed to NativeSliderAdInfo and YandexSliderAdWrapper, and its own
 * OnLoadedListener takes the slider wrapper.
 */
package ru.brilaro.android.model.managers

import ru.brilaro.android.model.ads.NativeSliderAdInfo
import ru.brilaro.android.model.ads.YandexSliderAdWrapper

interface SliderAdCache {
    interface OnLoadedListener {
        fun setLoadedAd(wrapper: YandexSliderAdWrapper): Boolean
    }

    fun getNativeAdInfo(adId: Long): NativeSliderAdInfo?
    fun removeOnLoadedListener(listener: OnLoadedListener?)
    fun clearUsedAds()
    fun checkAdWatched(adId: Long)
    fun loadTo(wrapper: YandexSliderAdWrapper)
    fun addOnLoadedListener(onLoadedListener: OnLoadedListener)
    fun changeTags(tags: List<String>)
}
