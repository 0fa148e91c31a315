/*
 * Declares how ads are cached: loading one into a wrapper, looking ads up by id, marking ads
 * watched or used, changing tags and registering load listeners.
 */
package ru.brilaro.android.model.ads

interface NativeAdCache {
    fun loadTo(wrapper: YandexAdWrapper)
    fun getNativeAdInfo(adId: Long): NativeAdInfo?
    fun clearUsedAds()
    fun checkAdWatched(adId: Long)
    fun addOnLoadedListener(onLoadedListener: OnLoadedListener)
    fun removeOnLoadedListener(listener: OnLoadedListener?)
    fun changeTags(list: List<String>?)

    interface OnLoadedListener {
        fun setLoadedAd(wrapper: YandexAdWrapper?): Boolean
    }
}
