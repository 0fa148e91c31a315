/*
 * Declares a cache that hands out native ad info keyed by a Long ad id. Handed-out entries are
 * released through clearUsedAds or checkAdWatched, and wrappers and loaded-ad listeners are
 * registered for loading.
 */
package ru.brilaro.android.model.managers

import ru.brilaro.android.model.ads.NativeAdInfo
import ru.brilaro.android.model.ads.YandexAdWrapper

interface NativeAdCache {
    interface OnLoadedListener {
        fun setLoadedAd(wrapper: YandexAdWrapper): Boolean
    }

    fun getNativeAdInfo(adId: Long): NativeAdInfo?

    fun removeOnLoadedListener(listener: OnLoadedListener?)

    fun clearUsedAds()

    fun checkAdWatched(adId: Long)

    fun loadTo(wrapper: YandexAdWrapper)

    fun addOnLoadedListener(onLoadedListener: OnLoadedListener)

    fun changeTags(tags: List<String>)
}
