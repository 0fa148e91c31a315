/*
 * Implements NativeAdCache with no behaviour. Every lookup returns null and every other method
 * returns at once. No state is kept, so callers holding this cache never receive an ad and no
 * listener is ever called.
 */
package ru.brilaro.android.model.managers

import ru.brilaro.android.model.ads.NativeAdInfo
import ru.brilaro.android.model.ads.YandexAdWrapper

class EmptyNativeAdCache : NativeAdCache {
    override fun getNativeAdInfo(adId: Long): NativeAdInfo? {
        return null
    }

    override fun removeOnLoadedListener(listener: NativeAdCache.OnLoadedListener?) {

    }

    override fun clearUsedAds() {

    }

    override fun checkAdWatched(adId: Long) {

    }

    override fun loadTo(wrapper: YandexAdWrapper) {

    }

    override fun addOnLoadedListener(onLoadedListener: NativeAdCache.OnLoadedListener) {

    }

    override fun changeTags(tags: List<String>) {

    }
}
