/*
 * Keeps a pool of native ad info objects and hands out one per ad id. getNativeAdInfo reuses the
 * entry mapped to that id in usedAds, or else polls the head of cacheAds, then tops up the pool.
 * Entries leave usedAds through checkAdWatched or clearUsedAds, and unwatched ones are queued back
 * into cacheAds. refreshCache sizes the top-up against cacheSize, counting cached and loading ads.
 */
package ru.brilaro.android.model.managers

import android.content.Context

import kotlin.Pair

import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.Queue

import ru.brilaro.android.model.ads.NativeAdInfo
import ru.brilaro.android.model.ads.YandexAdWrapper
import ru.brilaro.android.model.ads.YandexAdsType

class YandexNativeAdCache(
    private val context: Context,
    val adsType: YandexAdsType,
    private val adPaginationCode: Array<Pair<Int, String>>,
    private val cacheSize: Int
) : NativeAdCache {

    private var currentAdCodeIndex: Int = 0
    private var currentAdCode: String
    private var loadingNativeAdCount: Int = 0
    private var totalLoadedAd: Int = 0
    private val waitAds: Queue<YandexAdWrapper> = LinkedList()
    private val loadAdIds: Queue<Long> = LinkedList()
    private val cacheAds: Queue<NativeAdInfo> = LinkedList()
    private val usedAds: HashMap<Long, NativeAdInfo> = HashMap()
    private val onLoadedListenerHashSet: HashSet<NativeAdCache.OnLoadedListener> = HashSet()

    init {
        currentAdCode = ""
        // Only the first pagination entry is read here, so an empty adPaginationCode array throws
        // at construction. The code is set before refreshCache runs.
        currentAdCode = adPaginationCode[currentAdCodeIndex].second
        refreshCache()
    }

    private fun loadNewAd() {
    }

    override fun removeOnLoadedListener(listener: NativeAdCache.OnLoadedListener?) {
        listener?.let {
            onLoadedListenerHashSet.remove(it)
        }
    }

    override fun clearUsedAds() {
        try {
            LinkedHashMap<Long, NativeAdInfo>().putAll(usedAds)
            // Ads that were handed out but never watched go back to the cache
            usedAds.values.forEach { value: NativeAdInfo ->
                if (!value.isAdWatched) {
                    cacheAds.add(value)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            usedAds.clear()
        }
    }

    override fun getNativeAdInfo(adId: Long): NativeAdInfo? {
        // A repeat id returns the same object until that id is released. A new id takes the head
        // of cacheAds, which is null when the queue is empty.
        var result = usedAds[adId]
        if (result == null) {
            result = cacheAds.poll()
            usedAds[adId] = result
        }
        // Runs on every call, hit or miss, so each lookup re-checks the pool size.
        refreshCache()
        return result
    }

    override fun addOnLoadedListener(onLoadedListener: NativeAdCache.OnLoadedListener) {
        onLoadedListenerHashSet.add(onLoadedListener)
    }

    override fun loadTo(wrapper: YandexAdWrapper) {
        waitAds.add(wrapper)
        loadNewAd()
    }

    override fun changeTags(tags: List<String>) {
    }

    override fun checkAdWatched(adId: Long) {
        val nativeAdInfo = usedAds[adId]
        // Unknown ids are ignored. A known id is unmapped either way and goes back to cacheAds
        // only if not yet watched.
        if (nativeAdInfo != null) {
            if (!nativeAdInfo.isAdWatched) {
                cacheAds.add(nativeAdInfo)
            }

            usedAds.remove(adId)
        }
    }

    private fun refreshCache() {
        // Example: cacheSize 5, 2 cached and 1 loading give res 2, so loadNewAd is called twice. A
        // res of 0 or below triggers no call.
        val adCount = cacheAds.size + loadingNativeAdCount

        val res = cacheSize - adCount

        if (res > 0) {
            for (i in 0 until res) {
                loadNewAd()
            }
        }
    }
}
