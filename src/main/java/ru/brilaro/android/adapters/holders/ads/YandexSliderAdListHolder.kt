/*
 * Binds a Yandex slider ad into a list row as a horizontal inner list with one entry per native ad
 * in the slider, or collapses the row when no ad data is ready. update takes the ad info from the
 * wrapper or from adsCache, and asks the cache to load it when it is missing. It then splits the
 * slider's native ads into per-ad wrappers for SliderAdAdapter. The inner adapter's listener sends
 * show, click and impression events through sendAdEvent. On close it prunes both the inner list
 * and the slider's own ad list, and removes the whole row once nothing is left.
 */
package ru.brilaro.android.adapters.holders.ads

import app.analytics.EventName

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.briletec.adapters.BaseBindingHolder
import com.briletec.adapters.RecyclerArrayAdapter
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder

import ads.AdListener

import ru.brilaro.android.R
import ru.brilaro.android.common.view.item_decorations.MarginItemDecoration
import ru.brilaro.android.adapters.SliderAdAdapter
import ru.brilaro.android.clickhouse.AdType
import ru.brilaro.android.clickhouse.sendAdEvent
import ru.brilaro.android.databinding.ItemYandexSliderAdListBinding
import ru.brilaro.android.model.ads.NativeAdCache
import ru.brilaro.android.model.ads.NativeAdInfo
import ru.brilaro.android.model.ads.YandexAdWrapper
import ru.brilaro.android.model.ads.YandexNativeAd
import ru.brilaro.android.model.post.Post
import ru.brilaro.android.utils.AppUtils

/**
 * postId and adType only shape the analytics events. A negative postId makes the listener take the
 * post id from the item just above this row in the outer adapter. The optional pool is shared with
 * the inner list, so other rows can reuse its views.
 */
class YandexSliderAdListHolder(
    parent: ViewGroup,
    pool: RecyclerView.RecycledViewPool?,
    private val adsCache: NativeAdCache,
    private val isAdSliderBannerExperiment: Boolean,
    private val postId: Int,
    private val adType: AdType
) : BaseBindingHolder<YandexAdWrapper, ItemYandexSliderAdListBinding>(
    ItemYandexSliderAdListBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) {
    private val sliderAdView = binding.root
    /**
     * Binds the slider ad itself at the end of update, while the inner entries are bound by
     * SliderAdAdapter.
     */
    private val sliderNativeAdViewBinder = NativeAdViewBinder.Builder(sliderAdView).build()

    init {
        with(context) {
            binding.rvAdList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            // With no item animator, animateTo and the removals on close apply at once.
            binding.rvAdList.itemAnimator = null
            // In every callback, listPosition is the index inside the inner slider list, and it is
            // reported one-based as the last position argument.
            binding.rvAdList.adapter = SliderAdAdapter(parent.context, isAdSliderBannerExperiment, object : AdListener {
                override fun onAdShown(adInfo: NativeAdInfo, listPosition: Int) {
                    item?.nativeAdInfo?.apply {
                        isAdWatched = true
                        var currentPostId = postId
                        // For FEED rows the list position starts as -1 and only changes when the
                        // item above is a Post. For other types it starts as the slider index.
                        // Example: a Post with listPosition 4 above the row reports list position
                        // 5.
                        var currentListPosition =
                            if (adType == AdType.FEED) -1 else listPosition
                        // Take the post id and position from the item above the ad
                        if (adType == AdType.FEED && postId < 0 && bindingAdapter is RecyclerArrayAdapter<*>) {
                            with((bindingAdapter as RecyclerArrayAdapter<*>).getItem(absoluteAdapterPosition - 1)) {
                                if (this is Post) {
                                    currentPostId = id
                                    currentListPosition = this.listPosition + 1
                                }
                            }
                        }

                        sendAdEvent(
                            EventName.SHOW_AD,
                            context,
                            AppUtils.getUserId(),
                            adType,
                            this.adId,
                            this.adCode,
                            currentPostId,
                            currentListPosition,
                            listPosition + 1
                        )
                    }
                }

                // Unlike the show handler, the ad id and code come from the clicked entry's
                // adInfo, and currency and revenue are passed through.
                override fun onAdClicked(adInfo: NativeAdInfo, listPosition: Int, currency: String, revenue: String) {
                    item?.nativeAdInfo?.apply {
                        var currentPostId = postId
                        var currentListPosition = listPosition
                        // This lookup runs for any adType whenever postId is negative. Otherwise
                        // the slider index stays as the list position.
                        if (postId < 0 && bindingAdapter is RecyclerArrayAdapter<*>) {
                            with((bindingAdapter as RecyclerArrayAdapter<*>).getItem(absoluteAdapterPosition - 1)) {
                                if (this is Post) {
                                    currentPostId = id
                                    currentListPosition = this.listPosition + 1
                                }
                            }
                        }

                        sendAdEvent(
                            EventName.CLICK_AD,
                            context,
                            AppUtils.getUserId(),
                            adType,
                            adInfo.adId,
                            adInfo.adCode,
                            currentPostId,
                            currentListPosition,
                            listPosition + 1,
                            currency,
                            revenue
                        )
                    }
                }

                override fun onAdClosed(adInfo: NativeAdInfo, listPosition: Int) {
                    val sliderAdAdapter = binding.rvAdList.adapter as SliderAdAdapter

                    // A close whose index is no longer present is ignored. For example, with 3
                    // entries, listPosition 3 does nothing.
                    if (sliderAdAdapter.items.size > listPosition) {
                        val removedItem = sliderAdAdapter.removeItem(listPosition) as YandexAdWrapper?
                        sliderAdAdapter.notifyItemRemoved(listPosition)

                        // The closed ad is also taken out of the slider's nativeAds. Without this,
                        // the next update, which rebuilds the entries from that list, would bring
                        // the ad back.
                        val yandexAd = item?.nativeAdInfo?.yandexAd
                        if (yandexAd is YandexNativeAd.YandexSliderAd) {
                            val simpleNativeAd = removedItem?.nativeAdInfo?.yandexAd

                            if (simpleNativeAd is YandexNativeAd.YandexSimpleAd) {
                                yandexAd.nativeAds.remove(simpleNativeAd.nativeAd)
                            }
                        }

                        // If the slider is now empty, this row is removed from the outer adapter
                        // at its current absolute position. Otherwise the row is rebound from the
                        // pruned list.
                        if (sliderAdAdapter.items.size == 0) {
                            if (this@YandexSliderAdListHolder.bindingAdapter is RecyclerArrayAdapter<*>) {
                                (this@YandexSliderAdListHolder.bindingAdapter as RecyclerArrayAdapter<*>).removeItem(
                                    absoluteAdapterPosition
                                )
                            }
                        } else {
                            this@YandexSliderAdListHolder.update(item)
                        }
                    }
                }

                // Marks the ad watched and does the same post lookup as a click. It then sends
                // REDEEMED_AD_SHOWED with the currency, revenue and randomNumber.
                override fun onAdImpression(adInfo: NativeAdInfo, listPosition: Int, currency: String, revenue: String, randomNumber: Long) {
                    item?.nativeAdInfo?.apply {
                        isAdWatched = true
                        var currentPostId = postId
                        var currentListPosition = listPosition
                        if (postId < 0 && bindingAdapter is RecyclerArrayAdapter<*>) {
                            with((bindingAdapter as RecyclerArrayAdapter<*>).getItem(absoluteAdapterPosition - 1)) {
                                if (this is Post) {
                                    currentPostId = id
                                    currentListPosition = this.listPosition + 1
                                }
                            }
                        }
                        sendAdEvent(
                            EventName.REDEEMED_AD_SHOWED,
                            context,
                            AppUtils.getUserId(),
                            adType,
                            this.adId,
                            this.adCode,
                            currentPostId,
                            currentListPosition,
                            listPosition + 1,
                            currency,
                            revenue,
                            randomNumber
                        )
                    }
                }
            })

            // Puts margin space from the slider_ad_margin dimension around the slider entries.
            binding.rvAdList.addItemDecoration(
                MarginItemDecoration(
                    R.dimen.slider_ad_margin,
                    false
                )
            )

            // Without a shared pool, the inner list keeps its own.
            pool?.let { binding.rvAdList.setRecycledViewPool(it) }
        }
    }

    /**
     * The cache is asked to check the wrapper's adId only when ad info has been resolved. With no
     * item or no info, nothing happens.
     */
    private fun checkAdWatched() {
        item?.let {
            if (it.nativeAdInfo != null) {
                adsCache.checkAdWatched(it.adId)
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        (item?.nativeAdInfo?.yandexAd as? YandexNativeAd)?.let {
            if (it is YandexNativeAd.YandexSliderAd) {
                item?.nativeAdInfo?.isAdWatched = true
            }
        }
        checkAdWatched()
    }

    override fun update(item: YandexAdWrapper?) {
        super.update(item)

        val yandexAdWrapper = item

        if (yandexAdWrapper != null) {
            var nativeAdInfo = yandexAdWrapper.nativeAdInfo

            // Missing info is looked up in the cache by adId and stored on the wrapper, so later
            // binds of the same wrapper skip the lookup.
            if (nativeAdInfo == null) {
                nativeAdInfo = adsCache.getNativeAdInfo(yandexAdWrapper.adId)
                yandexAdWrapper.nativeAdInfo = nativeAdInfo
            }

            // If there is still no info, the cache loads into this wrapper and the row stays
            // collapsed until then.
            if (nativeAdInfo == null) {
                adsCache.loadTo(yandexAdWrapper)
                hideView()
            } else {
                val yandexNativeAdCache = nativeAdInfo.yandexAd
                // Only a slider ad with at least one native ad is shown. Anything else, including
                // a simple ad, collapses the row.
                if (yandexNativeAdCache is YandexNativeAd.YandexSliderAd && yandexNativeAdCache.nativeAds.isNotEmpty()) {
                    showView()
                    val adsWrappers =
                        yandexNativeAdCache.nativeAds.map {
                            YandexAdWrapper().apply {
                                this.nativeAdInfo = nativeAdInfo.copy(yandexAd = YandexNativeAd.YandexSimpleAd(it))
                            }
                        }

                    if (adsWrappers.isEmpty()) {
                        (binding.rvAdList.adapter as SliderAdAdapter).clear()
                    } else {
                        (binding.rvAdList.adapter as SliderAdAdapter).animateTo(adsWrappers)
                    }

                    (yandexNativeAdCache.sliderAd).bindSliderAd(sliderNativeAdViewBinder)
                } else {
                    hideView()
                }
            }
        } else {
            hideView()
        }
    }

    private fun hideView() {
        (binding.rvAdList.adapter as SliderAdAdapter).clear()
        // The inner list is cleared every time. Height 0 plus GONE fully collapses the row, and
        // the visibility check avoids repeated layout requests when the row is already hidden.
        if (binding.root.visibility == View.VISIBLE) {
            binding.root.visibility = View.GONE
            binding.root.layoutParams.height =
                0
            binding.root.requestLayout()
        }
    }

    private fun showView() {
        // Restores the WRAP_CONTENT height that hideView set to 0, and requests a new layout only
        // when the row was not already visible.
        if (binding.root.visibility != View.VISIBLE) {
            binding.root.visibility = View.VISIBLE
            binding.root.layoutParams.height =
                ViewGroup.LayoutParams.WRAP_CONTENT
            binding.root.requestLayout()
        }
    }

}
