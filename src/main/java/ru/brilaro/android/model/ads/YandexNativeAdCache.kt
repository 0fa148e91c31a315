/*
 * Keeps a pool of preloaded Yandex native or slider ads filled up to cacheSize and hands them out
 * by ad id. refreshCache counts cached ads plus requests in flight and calls loadNewAd for the
 * shortfall. Each load picks an ad code by pagination quotas, arms a 20-second timeout on the main
 * looper, and reports to onAdLoaded or onAdFailedToLoad. A loaded ad goes to a waiting wrapper if
 * a listener accepts it, otherwise into cacheAds. getNativeAdInfo moves ads from cacheAds into
 * usedAds, and checkAdWatched or clearUsedAds return unwatched ones.
 */
package ru.brilaro.android.model.ads

import app.analytics.EventName as AdEventType
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration
import com.yandex.mobile.ads.nativeads.SliderAd
import com.yandex.mobile.ads.nativeads.SliderAdLoadListener
import com.yandex.mobile.ads.nativeads.SliderAdLoader
import java.util.LinkedList
import java.util.Queue
import ru.brilaro.android.clickhouse.sendAdEvent
import ru.brilaro.android.utils.AppUtils

class YandexNativeAdCache(
        private val context: Context,
        private val isSlider: Boolean,
        private val adsType: YandexAdsType,
        private val adPaginationCodeList: Array<Pair<Int, String>>,
        private val cacheSize: Int) : NativeAdCache {

    /**
     * Requests in flight, kept within 0..cacheSize by addLoadingNativeAdCount and subtracted from
     * the shortfall in refreshCache.
     */
    private var loadingNativeAdCount = 0

    /**
     * Wrappers from loadTo, served in arrival order as new ads finish loading, never from
     * cacheAds.
     */
    private val waitAds: Queue<YandexAdWrapper> = LinkedList()
    /**
     * Ids made per request in loadNewAd. Failures and timeouts remove their own id, while a
     * successful load polls the head of the queue rather than looking up its own id.
     */
    private val loadAdIds: Queue<Long> = LinkedList()
    private val cacheAds: Queue<NativeAdInfo> = LinkedList()
    /**
     * Ads already handed out, keyed by the caller's id so repeated getNativeAdInfo calls with that
     * id return the same ad.
     */
    private val usedAds: HashMap<Long, NativeAdInfo> = HashMap()

    private val onLoadedListenerHashSet: HashSet<NativeAdCache.OnLoadedListener> = HashSet()

    /**
     * One counter per pagination entry: requests started with that entry's code minus failures.
     */
    private val loadedAdCodeCountList = ArrayList<Int>()

    init {
        // Zeros keep the counter indexes aligned with adPaginationCodeList; refreshCache then
        // starts the first batch of loads during construction.
        adPaginationCodeList.forEachIndexed { index, pair ->
            loadedAdCodeCountList.add(0)
        }
        refreshCache()
    }

    private fun addLoadingNativeAdCount(count: Int) {
        // With cacheSize 3, a count of 3 plus 1 stays 3, and a count of 0 minus 1 stays 0.
        loadingNativeAdCount += count
        if (loadingNativeAdCount < 0) {
            this.loadingNativeAdCount = 0
        } else if (loadingNativeAdCount > cacheSize) {
            loadingNativeAdCount = cacheSize
        }
    }

    /**
     * Runs on success and, after a delay, on failure with a null ad; a null ad only triggers
     * refreshCache.
     */
    private fun adsLoaded(ad: YandexNativeAd?, adCode: String) {
        if (ad != null) {
            val loadedAdId: Long? = loadAdIds.poll()
            val nativeAdWrapper: YandexAdWrapper? = waitAds.poll()
            if (nativeAdWrapper != null) {
                // Falls back to the wrapper's own id when no request id is queued.
                val nativeAdId: Long = loadedAdId ?: nativeAdWrapper.adId

                nativeAdWrapper.adId = nativeAdId
                nativeAdWrapper.nativeAdInfo = NativeAdInfo(nativeAdId, ad, adsType, adCode, false)

                // any stops at the first listener that returns true. If none accepts, the wrapper
                // has still been polled off waitAds and the ad goes to cacheAds.
                if (onLoadedListenerHashSet.any { it.setLoadedAd(nativeAdWrapper) }) {
                    refreshCache()
                    return
                }
            }
            cacheAds.add(
                    NativeAdInfo(
                            loadedAdId ?: -1,
                            ad,
                            adsType,
                            adCode,
                            false
                    )
            )
        }
        refreshCache()
    }

    private fun getConfigurationBuilder(adCode: String): NativeAdRequestConfiguration.Builder {
        return NativeAdRequestConfiguration
                .Builder(adCode)
                .setParameters(object : java.util.HashMap<String, String>() {
                    init {
                        put("feedback_image", "feedback_dark_dots")
                        put("preferable-height", "300")
                        put("preferable-width", "300")
                    }
                })
                .setShouldLoadImagesAutomatically(true)
    }

    /**
     * Example: entries (2,"A") and (-1,"B") with counts [2,0] return 1, because A reached its
     * quota of 2 and a negative quota never fills. When every quota is reached, the last entry is
     * reused.
     */
    private fun getCurrentAdIndex(): Int {
        //Сдвиг начиная с первой незагруженной
        loadedAdCodeCountList.forEachIndexed { index, adCodeCount ->
            if (adPaginationCodeList[index].first < 0 || adCodeCount < adPaginationCodeList[index].first)
                return index
        }

        return adPaginationCodeList.size - 1
    }

    private fun loadNewAd() {
        val currentAdIndex = getCurrentAdIndex()
        val adCode = adPaginationCodeList[currentAdIndex].second
        // Counted at request time so loads started in one refresh move on to the next code;
        // onAdFailedToLoad takes the count back.
        loadedAdCodeCountList[currentAdIndex] = loadedAdCodeCountList[currentAdIndex] + 1

        addLoadingNativeAdCount(1)

        val adId = AppUtils.randomPositiveLong()
        loadAdIds.add(adId)

        sendAdEvent(AdEventType.AD_REQUEST, context, AppUtils.getUserId(), adsType.toAdType(), adId, adCode)

        val configurationBuilder = getConfigurationBuilder(adCode)
        // Tags set through changeTags only affect requests made after the change.
        tags?.let {
            configurationBuilder.setContextTags(it)
        }

        val configuration = configurationBuilder
                .setPreferredTheme(YandexAdsManager.getAdTheme())
                .build()

        // A handler per request, so removeCallbacksAndMessages(null) in a callback cancels only
        // this request's timeout.
        val handler = Handler(Looper.getMainLooper())

        if (isSlider) {
            val nativeAdLoader = SliderAdLoader(context)
            nativeAdLoader.setSliderAdLoadListener(object : SliderAdLoadListener {
                override fun onSliderAdFailedToLoad(adRequestError: AdRequestError) {
                    handler.removeCallbacksAndMessages(null)
                    loadAdIds.remove(adId)
                    onAdFailedToLoad(currentAdIndex, adRequestError)
                }

                override fun onSliderAdLoaded(sliderAd: SliderAd) {
                    handler.removeCallbacksAndMessages(null)
                    onAdLoaded(currentAdIndex, YandexNativeAd.YandexSliderAd(sliderAd, sliderAd.nativeAds))
                }

            })
            nativeAdLoader.loadSlider(configuration)

            // With no callback within 20 seconds, loading is cancelled and handled as a failure
            // with a null error.
            handler.postDelayed({
                nativeAdLoader.cancelLoading()
                loadAdIds.remove(adId)
                onAdFailedToLoad(currentAdIndex, null)
            }, 20000L)
        } else {
            val nativeAdLoader = NativeAdLoader(context)
            nativeAdLoader.setNativeAdLoadListener(object : NativeAdLoadListener {
                override fun onAdFailedToLoad(adRequestError: AdRequestError) {
                    handler.removeCallbacksAndMessages(null)
                    loadAdIds.remove(adId)
                    onAdFailedToLoad(currentAdIndex, adRequestError)
                }

                override fun onAdLoaded(nativeAd: NativeAd) {
                    handler.removeCallbacksAndMessages(null)
                    onAdLoaded(currentAdIndex, YandexNativeAd.YandexSimpleAd(nativeAd))
                }
            })
            nativeAdLoader.loadAd(configuration)

            handler.postDelayed({
                nativeAdLoader.cancelLoading()
                loadAdIds.remove(adId)
                onAdFailedToLoad(currentAdIndex, null)
            }, 20000L)
        }
    }

    /**
     * A replacement is not requested at once: adsLoaded(null) runs after YandexAdsManager's repeat
     * delay and refills through refreshCache.
     */
    fun onAdFailedToLoad(index: Int, adRequestError: AdRequestError?) {
        val adCode = adPaginationCodeList[index].second
        loadedAdCodeCountList[index] = loadedAdCodeCountList[index] - 1
        sendAdEvent(AdEventType.AD_FAILED, context, AppUtils.getUserId(), adsType.toAdType())
        addLoadingNativeAdCount(-1)
        Handler(Looper.getMainLooper())
                .postDelayed(
                        { adsLoaded(null, adCode) },
                        YandexAdsManager.getRepeatLoadAdDelay()
                )
    }

    fun onAdLoaded(index: Int, ad: YandexNativeAd) {
        val adCode = adPaginationCodeList[index].second
        // A success resets the shared retry delay used after failures.
        YandexAdsManager.resetRepeatLoadAdDelay()
        addLoadingNativeAdCount(-1)
        adsLoaded(ad, adCode)
    }

    private var tags: List<String>? = null

    private fun refreshCache() {
        // Example: cacheSize 3, one cached and one loading gives 1 new load; zero or negative
        // starts nothing.
        val countItemNeedLoad = cacheSize - (cacheAds.size + loadingNativeAdCount)
        if (countItemNeedLoad > 0) {
            for (i in 0 until countItemNeedLoad) {
                loadNewAd()
            }
        }
    }

    override fun addOnLoadedListener(onLoadedListener: NativeAdCache.OnLoadedListener) {
        onLoadedListenerHashSet.add(onLoadedListener)
    }

    override fun changeTags(tags: List<String>?) {
        this.tags = tags
    }

    /**
     * Unwatched ads go back to cacheAds for reuse, watched ones are dropped, and the id is
     * released either way.
     */
    override fun checkAdWatched(adId: Long) {
        val ad: NativeAdInfo? = usedAds[adId]
        ad?.let {
            if (!ad.isAdWatched) {
                cacheAds.add(ad)
            }
            usedAds.remove(adId)
        }
    }

    override fun clearUsedAds() {
        // Every unwatched used ad returns to cacheAds; the finally block empties usedAds even if
        // the loop throws.
        try {
            LinkedHashMap<Long, NativeAdInfo>().putAll(usedAds)
            usedAds.run {
                values.forEach {
                    if (!it.isAdWatched) {
                        cacheAds.add(it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            usedAds.clear()
        }
    }

    override fun getNativeAdInfo(adId: Long): NativeAdInfo? {
        // Takes the head of cacheAds and binds it to adId, or returns null when the cache is
        // empty; refreshCache then replaces what was taken.
        val adInfo = usedAds[adId] ?: cacheAds.poll()?.apply { usedAds[adId] = this }
        refreshCache()
        return adInfo
    }

    override fun loadTo(wrapper: YandexAdWrapper) {
        // The wrapper is filled only by a later load, so refreshCache here starts requests if the
        // pool is short.
        waitAds.add(wrapper)
        refreshCache()
    }

    override fun removeOnLoadedListener(onLoadedListener: NativeAdCache.OnLoadedListener?) {
        onLoadedListener?.let { onLoadedListenerHashSet.remove(it) }
    }
}
