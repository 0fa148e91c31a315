/*
 * Implements every NativeAdCache call as a no-op; lookups always return null, so callers can hold
 * a cache object that never loads or returns an ad.
 */
package ru.brilaro.android.model.ads

/** Cache that loads and keeps no ads. */
class EmptyNativeAdCache : NativeAdCache {
        override fun loadTo(wrapper: YandexAdWrapper) {}
        override fun getNativeAdInfo(adId: Long): NativeAdInfo? = null
        override fun clearUsedAds() {}
        override fun checkAdWatched(adId: Long) {}
        override fun addOnLoadedListener(onLoadedListener: NativeAdCache.OnLoadedListener) {}
        override fun removeOnLoadedListener(listener: NativeAdCache.OnLoadedListener?) {}
        override fun changeTags(list: List<String>?) {}
}
