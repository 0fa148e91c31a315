/*
 * Builds slider entries by merging several cached native ad batches into one NativeSliderAdInfo
 * per ad id. On a lookup miss it polls cacheAds until the merged list reaches MIN_AD_COUNT ads or
 * the queue runs dry, then stores the result in usedAds and tops up the pool. Later lookups for
 * that id return the stored entry unchanged. clearUsedAds requeues unwatched entries and empties
 * usedAds, while checkAdWatched only drops the mapping.
 */
package ru.brilaro.android.model.managers

import android.content.Context

import kotlin.Pair

import java.util.HashMap
import java.util.HashSet
import java.util.LinkedList
import java.util.Queue

import ru.brilaro.android.model.ads.NativeAdInfo
import ru.brilaro.android.model.ads.NativeSliderAdInfo
import ru.brilaro.android.model.ads.YandexAdsType
import ru.brilaro.android.model.ads.YandexSliderAdWrapper

class YandexSliderAdCache(
    private val context: Context,
    val adsType: YandexAdsType,
    private val adPaginationCode: Array<Pair<Int, String>>,
    private val cacheSize: Int
) : SliderAdCache {

    private var currentAdCodeIndex: Int = 0
    private var currentAdCode: String
    private var loadingNativeAdCount: Int = 0
    private var totalLoadedAd: Int = 0
    private val waitAds: Queue<YandexSliderAdWrapper> = LinkedList()
    private val loadAdIds: Queue<Long> = LinkedList()
    private val cacheAds: Queue<NativeSliderAdInfo> = LinkedList()
    private val usedAds: HashMap<Long, NativeSliderAdInfo> = HashMap()
    private val onLoadedListenerHashSet: HashSet<SliderAdCache.OnLoadedListener> = HashSet()

    init {
        currentAdCode = ""
        // Set before refreshCache and any lookup, since each new slider entry records
        // currentAdCode. An empty adPaginationCode array throws here.
        currentAdCode = adPaginationCode[currentAdCodeIndex].second
        refreshCache()
    }

    private fun loadNewAd() {
    }

    override fun removeOnLoadedListener(listener: SliderAdCache.OnLoadedListener?) {
        listener?.let {
            onLoadedListenerHashSet.remove(it)
        }
    }

    override fun clearUsedAds() {
        // A merged entry goes back as a single queue item, and a later miss expands its whole
        // nativeAdList again.
        usedAds.values.forEach {
            if (!it.isAdWatched) {
                cacheAds.add(it)
            }
        }
        usedAds.clear()
    }

    override fun getNativeAdInfo(adId: Long): NativeSliderAdInfo? {
        val nativeAdList: MutableList<NativeAdInfo> = mutableListOf()

        var result = usedAds[adId]

        if (result == null) {
            val nativeAdInfo = cacheAds.poll()

            if (nativeAdInfo != null) {
                nativeAdList.addAll(nativeAdInfo.nativeAdList)
            }
            // Keep pulling cached ads until the slider holds at least MIN_AD_COUNT of them
            if (nativeAdList.size < MIN_AD_COUNT) {
                while (MIN_AD_COUNT - nativeAdList.size > 0) {
                    val info = cacheAds.poll() ?: break
                    nativeAdList.addAll(info.nativeAdList)
                }
            }
            // The entry is built even when no ads were found, so the caller gets a non-null object
            // with an empty list.
            result = NativeSliderAdInfo(adId, nativeAdList, adsType, currentAdCode, false)
            usedAds[adId] = result
            // Runs only on a miss, unlike the native cache, because a hit takes nothing from the
            // pool.
            refreshCache()
        }
        return result
    }

    private fun adsLoaded(nativeAdInfoList: List<NativeAdInfo>) {
    }

    override fun addOnLoadedListener(onLoadedListener: SliderAdCache.OnLoadedListener) {
        onLoadedListenerHashSet.add(onLoadedListener)
    }

    override fun loadTo(wrapper: YandexSliderAdWrapper) {
        waitAds.add(wrapper)
        loadNewAd()
    }

    override fun changeTags(tags: List<String>) {
    }

    override fun checkAdWatched(adId: Long) {
        // Unlike the native cache, the entry is dropped without being requeued, watched or not.
        usedAds.remove(adId)
    }

    private fun refreshCache() {
        // Counts whole cached entries against cacheSize, not the individual ads inside them.
        val adCount = cacheAds.size + loadingNativeAdCount

        val res = cacheSize - adCount

        if (res > 0) {
            for (i in 0 until res) {
                loadNewAd()
            }
        }
    }

    companion object {
        private const val MIN_AD_COUNT = 3
    }
}
