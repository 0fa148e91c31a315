/*
 * Slider counterpart of the empty native cache. getNativeAdInfo always yields null and each other
 * SliderAdCache method has an empty body, so nothing is stored and registered listeners are never
 * called.
 */
package ru.brilaro.android.model.managers

import ru.brilaro.android.model.ads.NativeSliderAdInfo
import ru.brilaro.android.model.ads.YandexSliderAdWrapper

class EmptySliderAdCache : SliderAdCache {
    override fun getNativeAdInfo(adId: Long): NativeSliderAdInfo?  = null

    override fun removeOnLoadedListener(listener: SliderAdCache.OnLoadedListener?) { }

    override fun clearUsedAds() { }

    override fun checkAdWatched(adId: Long) { }

    override fun loadTo(wrapper: YandexSliderAdWrapper) { }

    override fun addOnLoadedListener(onLoadedListener: SliderAdCache.OnLoadedListener) { }

    override fun changeTags(tags: List<String>) { }
}
