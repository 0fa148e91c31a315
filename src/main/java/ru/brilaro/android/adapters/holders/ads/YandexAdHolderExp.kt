/*
 * Shows one Yandex native ad as a feed row and reports its show, impression and click events to
 * analytics. update is the entry point: it takes the ad from the wrapper or from the cache, or
 * asks the cache to load it, then shows or collapses the root view. For a simple ad it picks a
 * view binder by ad type, runs bindCommonInfo to set texts, visibility and sizes, and attaches the
 * event listener. The global layout listener and the SDK listener both send events, and the
 * currency and revenue read from impression data are kept on the holder for later events. With
 * withRecycle set, onDetach reports the watched state to the cache and clears the wrapper.
 */
package ru.brilaro.android.adapters.holders.ads

import app.analytics.EventName
import android.annotation.SuppressLint
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.briletec.adapters.BaseBindingHolder
import com.briletec.adapters.RecyclerArrayAdapter
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.nativeads.ClosableNativeAdEventListener
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdException
import com.yandex.mobile.ads.nativeads.NativeAdType
import com.yandex.mobile.ads.nativeads.NativeAdView
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import org.json.JSONException
import org.json.JSONObject
import ru.brilaro.android.R
import ru.brilaro.android.clickhouse.AdType
import ru.brilaro.android.clickhouse.sendAdEvent
import ru.brilaro.android.databinding.ItemYandexAdExpBinding
import ru.brilaro.android.model.ads.NativeAdCache
import ru.brilaro.android.model.ads.YandexAdWrapper
import ru.brilaro.android.model.ads.YandexNativeAd
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.model.post.Post
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.ExperimentManager
import ru.brilaro.android.utils.PostLayoutUtils

/**
 * A postId below zero makes every event take its post id and position from the Post one slot above
 * this row. adsCache may be null, and then no lookup, loading or watched reporting happens.
 */
class YandexAdHolderExp(parent: ViewGroup,
                        private val adsCache: NativeAdCache?,
                        private val withRecycle: Boolean,
                        private val postId: Int,
                        private val adType: AdType) :
    BaseBindingHolder<YandexAdWrapper, ItemYandexAdExpBinding>(
    ItemYandexAdExpBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) {
    /**
     * The binding root; hideView and showView act on this view.
     */
    private val adView: NativeAdView
    /**
     * Used for every ad type except APP_INSTALL; title, body and price go to tvAdTitle, tvAdBody
     * and tvAdPrice.
     */
    private var nativeAdViewBinder: NativeAdViewBinder
    /**
     * Same views as nativeAdViewBinder, except that title, body and price go to the app-specific
     * tvAdAppTitle, tvAdAppBody and tvAdAppPrice.
     */
    private var nativeAppAdViewBinder: NativeAdViewBinder

    /**
     * Set from impression data in onImpression and sent with every later event; update resets it
     * to empty only when a different NativeAd instance is bound.
     */
    private var currency = ""
    private var revenue = ""
    /**
     * Compared by identity in update, so rebinding the same ad keeps currency and revenue.
     */
    private var boundNativeAd: NativeAd? = null

    /**
     * Sends SHOW_AD from the first layout pass in which the row is visible, then removes itself,
     * so each showView registration yields at most one event.
     */
    private val onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (itemView.visibility == View.VISIBLE) {
                itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val ad = item
                if (ad != null) {
                    val nativeAd = ad.nativeAdInfo
                    if (nativeAd != null) {
                        // These locals shadow the field, which is why the check below reads the
                        // constructor value through this@YandexAdHolderExp.
                        var postId = postId
                        // Without a fallback the event carries the adapter position; with one, a
                        // Post whose listPosition is 4 gives position 5.
                        var position = absoluteAdapterPosition
                        // Without an own post id the ad is attributed to the post right above it
                        if (this@YandexAdHolderExp.postId < 0 && bindingAdapter is RecyclerArrayAdapter<*>) {
                            val item = (bindingAdapter as RecyclerArrayAdapter<*>).getItem(absoluteAdapterPosition - 1)
                            if (item is Post) {
                                postId = item.id
                                position = item.listPosition + 1
                            }
                        }
                        sendAdEvent(EventName.SHOW_AD, context, AppUtils.getUserId(), adType, nativeAd.adId, nativeAd.adCode, postId, position, -1, currency, revenue)
                    }
                }
            }
        }
    }

    init {
        // Only the horizontal padding is replaced; top and bottom keep the layout's values.
        val padding = PostLayoutUtils.getExtraPadding(context)
        binding.root.setPadding(padding, binding.root.paddingTop, padding, binding.root.paddingBottom)
        // The non-app body text uses the font the user chose in Settings.
        binding.tvAdBody.typeface = ResourcesCompat.getFont(context, Settings.getInstance().fontStyle.font)

        adView = binding.root
        nativeAdViewBinder = NativeAdViewBinder.Builder(adView)
            .setAgeView(binding.tvAdAge)
            .setBodyView(binding.tvAdBody)
            .setCallToActionView(binding.btnAdCallToAction)
            .setDomainView(binding.tvAdDomain)
            .setFaviconView(binding.ivAdFavicon)
            .setFeedbackView(binding.btnAdFeedback)
            .setIconView(binding.ivAdAppIcon)
            .setMediaView(binding.mvAdMedia)
            .setPriceView(binding.tvAdPrice)
            .setReviewCountView(binding.tvAdAppReviewCount)
            .setSponsoredView(binding.tvAdSponsored)
            .setTitleView(binding.tvAdTitle)
            .setWarningView(binding.tvAdWarning)
            .setRatingView(binding.rbAdAppRating)
            .build()
        nativeAppAdViewBinder = NativeAdViewBinder.Builder(adView)
            .setAgeView(binding.tvAdAge)
            .setBodyView(binding.tvAdAppBody)
            .setCallToActionView(binding.btnAdCallToAction)
            .setDomainView(binding.tvAdDomain)
            .setFaviconView(binding.ivAdFavicon)
            .setFeedbackView(binding.btnAdFeedback)
            .setIconView(binding.ivAdAppIcon)
            .setMediaView(binding.mvAdMedia)
            .setPriceView(binding.tvAdAppPrice)
            .setReviewCountView(binding.tvAdAppReviewCount)
            .setSponsoredView(binding.tvAdSponsored)
            .setTitleView(binding.tvAdAppTitle)
            .setWarningView(binding.tvAdWarning)
            .setRatingView(binding.rbAdAppRating)
            .build()
    }

    /**
     * LOG_TAG tags the NativeAdException messages logged in initListeners.
     */
    companion object {
        const val LOG_TAG = "AdsError"
    }

    /**
     * bindCommonInfo runs after the SDK binding, so the visibility, text and layout params it sets
     * are the last ones written for this bind.
     */
    private fun bindAd(ad: NativeAd) {
        if (ad.adType == NativeAdType.APP_INSTALL) {
            ad.bindNativeAd(nativeAppAdViewBinder)
        } else {
            ad.bindNativeAd(nativeAdViewBinder)
        }
        bindCommonInfo(ad)
    }

    /**
     * Sets every asset view from the ad's assets and then applies the experiment group's layout.
     * Steps that come later overwrite earlier ones, so the final state of views such as clMainInfo
     * or tvAdBody comes from the last block that touches them.
     */
    private fun bindCommonInfo(ad: NativeAd) {
        val adAssets = ad.adAssets
        val imageAdAsset = adAssets.image
        val mediaAdAsset = adAssets.media
        val isApp = ad.adType == NativeAdType.APP_INSTALL

        // Asks the SDK to load the ad's images.
        ad.loadImages()

        val favicon = adAssets.favicon?.bitmap
        val icon = adAssets.icon?.bitmap

        // The favicon view is shown by default. With no favicon the app icon is drawn in its
        // place, and with neither it is hidden; when a favicon exists nothing is drawn here.
        binding.ivAdFavicon.visibility = View.VISIBLE
        if (favicon == null) {
            if (icon != null) {
                binding.ivAdFavicon.setImageDrawable(BitmapDrawable(icon))
            } else {
                binding.ivAdFavicon.visibility = View.GONE
            }
        }

        // The separator next to the sponsored label is shown only when an age label is present.
        binding.tvAdSponsoredSeparator.visibility =
            if (adAssets.age.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }

        binding.tvAdAge.text = adAssets.age ?: ""
        binding.tvAdAge.visibility = if (adAssets.age.isNullOrBlank()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // A blank sponsored asset falls back to a string resource, so this label always has text.
        binding.tvAdSponsored.text = if (adAssets.sponsored.isNullOrBlank()) {
            context.getString(R.string.ad_short_sponsored_title)
        } else {
            adAssets.sponsored
        }

        binding.btnAdFeedback.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.feedback))
        binding.btnAdFeedback.foreground = ContextCompat.getDrawable(context, R.drawable.list_item_defaultriped_bg)
        binding.btnAdFeedback.visibility = if (adAssets.isFeedbackAvailable) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.tvAdDomain.visibility = if (adAssets.domain.isNullOrBlank()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.tvAdDomain.text = adAssets.domain ?: ""
        // The app block and the main block are toggled as a pair: app-install ads show clAppInfo,
        // tvAdAppTitle and tvAdAppBody, and other ads show clMainInfo, tvAdTitle and tvAdBody. The
        // branches below narrow this per asset.
        binding.clAppInfo.visibility = if (isApp) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.tvAdAppTitle.visibility = if (isApp) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.tvAdAppBody.visibility = if (isApp) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.clMainInfo.visibility = if (isApp) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.tvAdTitle.visibility = if (isApp) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.tvAdBody.visibility = if (isApp) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // Each field is hidden when its asset is null or blank; rating is hidden only when null.
        if (isApp) {
            binding.tvAdAppTitle.text = adAssets.title ?: ""
            binding.tvAdAppTitle.visibility = if (adAssets.title.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.tvAdAppBody.visibility = if (adAssets.body.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.tvAdAppBody.text = adAssets.body ?: ""
            // With no icon bitmap a placeholder is drawn.
            if (icon == null) {
                binding.ivAdAppIcon.setImageResource(R.drawable.ic_ad_placeholder)
            }

            binding.rbAdAppRating.visibility = if (adAssets.rating == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.tvAdAppRating.visibility = if (adAssets.rating == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // A missing rating becomes 0f, but the bar is already hidden in that case.
            binding.rbAdAppRating.rating = adAssets.rating ?: 0f
            binding.tvAdAppRating.text = adAssets.rating?.toString() ?: ""

            // Spaces are removed before the digits check: "1 234" becomes "1234" and picks the
            // plural for 1234. A value such as "1.2K" fails the check, so the label stays empty
            // while the count is still shown.
            val revCount = adAssets.reviewCount?.replace(" ", "")?.trim()
            var revCountText: String? = null
            if (!revCount.isNullOrBlank() && TextUtils.isDigitsOnly(revCount)) {
                revCountText = context.resources.getQuantityString(R.plurals.reviews, revCount.toInt())
            }
            // Visibility tests for null only, so an empty review count still makes both views
            // visible with empty text.
            binding.tvAdAppReviewCount.visibility = if (revCount == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.tvAdAppReview.visibility = if (revCount == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // The app count view shows the raw asset text, spaces included ("1 234"), while the
            // non-app branch shows the normalized value.
            binding.tvAdAppReviewCount.text = adAssets.reviewCount ?: ""
            binding.tvAdAppReview.text = revCountText ?: ""
            binding.tvAdAppPrice.visibility = if (adAssets.price.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.tvAdAppPrice.text = adAssets.price ?: ""
        } else {
            binding.tvAdTitle.text = adAssets.title ?: ""
            binding.tvAdTitle.visibility = if (adAssets.title.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }

            binding.tvAdBody.visibility = if (adAssets.body.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.tvAdBody.text = adAssets.body ?: ""

            binding.tvAdPrice.visibility = if (adAssets.price.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.tvAdPrice.text = adAssets.price ?: ""

            binding.ivAdRating.visibility = if (adAssets.rating == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.tvAdRating.visibility = if (adAssets.rating == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.tvAdRating.text = adAssets.rating?.toString() ?: ""

            val revCount = adAssets.reviewCount?.replace(" ", "")?.trim()
            var revCountText: String? = null
            if (!revCount.isNullOrBlank() && TextUtils.isDigitsOnly(revCount)) {
                revCountText = context.resources.getQuantityString(R.plurals.reviews, revCount.toInt())
            }
            binding.tvAdReviewCount.visibility = if (revCount == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.tvAdReview.visibility = if (revCount == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.tvAdReviewCount.text = revCount ?: ""
            binding.tvAdReview.text = revCountText ?: ""
            // Overrides the earlier toggle: for non-app ads the main info row stays visible only
            // if price, rating or review count is shown.
            binding.clMainInfo.visibility = if (binding.tvAdPrice.visibility == View.VISIBLE ||
                binding.tvAdRating.visibility == View.VISIBLE ||
                binding.tvAdReviewCount.visibility == View.VISIBLE
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        binding.btnAdCallToAction.visibility = if (adAssets.callToAction.isNullOrBlank()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.btnAdCallToAction.text = adAssets.callToAction ?: ""

        binding.tvAdWarning.visibility = if (adAssets.warning.isNullOrBlank()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.tvAdWarning.text = adAssets.warning ?: ""

        // The favicon card is dropped, along with the separator and age, only when there is no
        // favicon and the title, sponsored label and domain are all not visible; for app ads
        // tvAdTitle is always GONE at this point.
        if (favicon == null &&
            binding.tvAdTitle.visibility != View.VISIBLE &&
            binding.tvAdSponsored.visibility != View.VISIBLE &&
            binding.tvAdDomain.visibility != View.VISIBLE
        ) {
            binding.cardAdFavicon.visibility = View.GONE
            binding.tvAdSponsoredSeparator.visibility = View.GONE
            binding.tvAdAge.visibility = View.GONE
        } else {
            binding.cardAdFavicon.visibility = View.VISIBLE
        }

        when {
            // The media container is shown when the ad has an image asset or a media asset, and
            // hidden otherwise.
            imageAdAsset != null -> {
                binding.mvAdMediaContainer.visibility = View.VISIBLE
            }
            mediaAdAsset != null -> {
                binding.mvAdMediaContainer.visibility = View.VISIBLE
            }
            else -> {
                binding.mvAdMediaContainer.visibility = View.GONE
            }
        }

        val imageSize: Int
        val mediaHeight: Int

        // Group B is tested first, so a user in both groups gets the B layout. B is compact: small
        // icon, no body, rating or reviews, and the small media height. C keeps the fields set
        // above with a mini icon and medium media. Every other user loses the non-app body and the
        // app rating and reviews, and gets a medium icon and the default media height.
        when {
            ExperimentManager.isRedesignFeedAdsGroupB(context) -> {
                binding.cardAdFavicon.visibility = View.GONE
                binding.tvAdBody.visibility = View.GONE
                binding.tvAdAppBody.visibility = View.GONE
                binding.clMainInfo.visibility = View.GONE
                binding.rbAdAppRating.visibility = View.GONE
                binding.tvAdAppRating.visibility = View.GONE
                binding.tvAdAppReviewCount.visibility = View.GONE
                binding.tvAdAppReview.visibility = View.GONE
                imageSize = context.resources.getDimensionPixelSize(R.dimen.image_small_size)
                val vPadding = context.resources.getDimensionPixelSize(R.dimen.padding_v_8)
                val hPadding = context.resources.getDimensionPixelSize(R.dimen.padding_h_15)
                binding.clAppInfo.setPadding(hPadding, vPadding, hPadding, vPadding)
                mediaHeight = context.resources.getDimensionPixelSize(R.dimen.ad_media_view_small_height)
            }
            ExperimentManager.isRedesignFeedAdsGroupC(context) -> {
                imageSize = context.resources.getDimensionPixelSize(R.dimen.image_mini_size)
                val vPadding = context.resources.getDimensionPixelSize(R.dimen.padding_v_12)
                val hPadding = context.resources.getDimensionPixelSize(R.dimen.padding_h_15)
                binding.clAppInfo.setPadding(hPadding, vPadding, hPadding, vPadding)
                mediaHeight = context.resources.getDimensionPixelSize(R.dimen.ad_media_view_medium_height)
            }
            else -> {
                binding.tvAdBody.visibility = View.GONE
                binding.rbAdAppRating.visibility = View.GONE
                binding.tvAdAppRating.visibility = View.GONE
                binding.tvAdAppReviewCount.visibility = View.GONE
                binding.tvAdAppReview.visibility = View.GONE
                imageSize = context.resources.getDimensionPixelSize(R.dimen.image_medium_size)
                val vPadding = context.resources.getDimensionPixelSize(R.dimen.padding_v_8)
                val hPadding = context.resources.getDimensionPixelSize(R.dimen.padding_h_15)
                binding.clAppInfo.setPadding(hPadding, vPadding, hPadding, vPadding)
                mediaHeight = context.resources.getDimensionPixelSize(R.dimen.ad_media_view_height)
            }
        }

        // The app icon card becomes a square of the group's imageSize.
        val lp = binding.cardAdAppIcon.layoutParams as ConstraintLayout.LayoutParams
        lp.width = imageSize
        lp.height = imageSize
        binding.cardAdAppIcon.layoutParams = lp

        // spaceMainInfo is hidden for every ad.
        val containerLP = binding.adContainer.layoutParams as ViewGroup.MarginLayoutParams
        binding.spaceMainInfo.visibility = View.GONE

        // The container gets the fixed media height only when media is shown; otherwise it wraps
        // its content.
        val containerHeight = if (binding.mvAdMediaContainer.visibility != View.VISIBLE) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            mediaHeight
        }
        containerLP.height = containerHeight
        binding.adContainer.layoutParams = containerLP

        // This must follow the experiment block, since that block may hide the rating bar. With
        // the rating shown, the app price is pinned to the parent's end; without it, to the
        // parent's start.
        val lpP = binding.tvAdAppPrice.layoutParams as ConstraintLayout.LayoutParams
        if (binding.rbAdAppRating.visibility == View.VISIBLE) {
            lpP.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            lpP.startToStart = ConstraintLayout.LayoutParams.UNSET
        } else {
            lpP.endToEnd = ConstraintLayout.LayoutParams.UNSET
            lpP.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        }
        binding.tvAdAppPrice.layoutParams = lpP

    }

    /**
     * Reports to the cache only when the wrapper exists and holds resolved ad info, so the 0L
     * fallback id is never sent.
     */
    private fun checkAdWatched() {
        val ad = item
        val adId: Long
        val adViewdArg: Boolean
        if (ad != null) {
            adId = ad.adId
            adViewdArg = item?.nativeAdInfo != null
        } else {
            adId = 0L
            adViewdArg = false
        }
        if (adViewdArg) {
            adsCache?.checkAdWatched(adId)
        }
    }

    /**
     * Clears the wrapper only when a cache exists and the wrapper holds resolved ad info.
     */
    private fun clearAd() {
        var adViewdArg = false
        if (adsCache != null && item != null) {
            adViewdArg = item?.nativeAdInfo != null
        }
        if (adViewdArg) {
            item?.clear()
        }
    }

    /**
     * Collapses the row to zero height as well as GONE, so an unbound or unsupported ad takes no
     * space in the list. The visibility check skips a layout request when the row is already
     * hidden.
     */
    private fun hideView() {
        if (adView.visibility == View.VISIBLE) {
            adView.visibility = View.GONE
            adView.layoutParams.height = 0
            adView.requestLayout()
        }
    }

    /**
     * Any NativeAdException thrown while setting the listener is caught, and its message, if any,
     * is logged under LOG_TAG.
     */
    @SuppressLint("LogNotTimber")
    private fun initListeners(nativeAd: NativeAd) {
        try {
            nativeAd.setNativeAdEventListener(object : ClosableNativeAdEventListener {
                // Runs only while the current wrapper holds ad info. It marks that info as watched
                // before parsing impression data and sending the event.
                override fun onImpression(impressionData: ImpressionData?) {
                    val nativeAdInfo = item
                    nativeAdInfo?.nativeAdInfo?.let {
                        it.isAdWatched = true

                        try {
                            val json = JSONObject(impressionData?.rawData ?: "")
                            currency = json.getString("currency")
                            revenue = json.getString("revenue")
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            // On a parse failure, including missing raw data or a missing key, the
                            // currency becomes the marker "impressed" and the revenue keeps
                            // whatever it held before. Both fields live on the holder and are
                            // reset in update when another ad is bound.
                            currency = "impressed"
                        }

                        // Same attribution as in the global layout listener: a negative postId
                        // takes the id and listPosition + 1 of the Post above.
                        var postId = postId
                        var position = absoluteAdapterPosition
                        if (this@YandexAdHolderExp.postId < 0 && bindingAdapter is RecyclerArrayAdapter<*>) {
                            val item = (bindingAdapter as RecyclerArrayAdapter<*>).getItem(absoluteAdapterPosition - 1)
                            if (item is Post) {
                                postId = item.id
                                position = item.listPosition + 1
                            }
                        }
                        // Carries the currency and revenue just parsed, or the fallback values set
                        // on a parse failure.
                        sendAdEvent(EventName.REDEEMED_AD_SHOWED, context, AppUtils.getUserId(), adType, it.adId, it.adCode, postId, position, -1, currency, revenue)
                    }
                }

                // The click event reuses the currency and revenue kept from the last impression,
                // or empty strings if none has arrived since a different ad was bound.
                override fun onAdClicked() {
                    val nativeAd = item?.nativeAdInfo
                    nativeAd?.let {
                        var postId = postId
                        var position = absoluteAdapterPosition
                        if (this@YandexAdHolderExp.postId < 0 && bindingAdapter is RecyclerArrayAdapter<*>) {
                            val item = (bindingAdapter as RecyclerArrayAdapter<*>).getItem(absoluteAdapterPosition - 1)
                            if (item is Post) {
                                postId = item.id
                                position = item.listPosition + 1
                            }
                        }
                        sendAdEvent(EventName.CLICK_AD, context, AppUtils.getUserId(), adType, it.adId, it.adCode, postId, position, -1, currency, revenue)
                    }
                }

                override fun onLeftApplication() {}

                override fun onReturnedToApplication() {}

                // Removes this row from the adapter at its current position; nothing happens when
                // the adapter is not a RecyclerArrayAdapter.
                override fun closeNativeAd() {
                    if (bindingAdapter is RecyclerArrayAdapter<*>) {
                        (bindingAdapter as RecyclerArrayAdapter<*>).removeItem(absoluteAdapterPosition)
                    }
                }
            })
        } catch (e: NativeAdException) {
            e.message?.let {
                Log.d(LOG_TAG, it)
            }
        }
    }

    /**
     * Restores WRAP_CONTENT to undo the zero height set by hideView. Removing the layout listener
     * before adding it keeps a single registration and re-arms SHOW_AD on every bind.
     */
    private fun showView() {
        if (adView.visibility != View.VISIBLE) {
            adView.visibility = View.VISIBLE
            adView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            adView.requestLayout()
        }
        itemView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        itemView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    /**
     * Without withRecycle the wrapper keeps its ad info after detach.
     */
    override fun onDetach() {
        super.onDetach()
        if (withRecycle) {
            checkAdWatched()
            clearAd()
        }
    }

    /**
     * A wrapper without ad info is first filled from the cache by adId. With info, the wrapper's
     * adId is synced to the info's id and only YandexSimpleAd is rendered. When no info can be
     * found, the cache is asked to load into the wrapper and the row stays collapsed.
     */
    override fun update(wrapper: YandexAdWrapper?) {
        super.update(wrapper)
        if (wrapper != null) {
            if (wrapper.nativeAdInfo == null) {
                wrapper.nativeAdInfo = adsCache?.getNativeAdInfo(wrapper.adId)
            }
            val nativeAdInfo = wrapper.nativeAdInfo
            if (nativeAdInfo != null) {
                wrapper.adId = nativeAdInfo.adId

                when (val nativeAd = nativeAdInfo.yandexAd) {
                    is YandexNativeAd.YandexSimpleAd -> {
                        // A new NativeAd instance starts with empty currency and revenue, so
                        // events for it never carry the previous ad's revenue.
                        if (boundNativeAd !== nativeAd.nativeAd) {
                            boundNativeAd = nativeAd.nativeAd
                            currency = ""
                            revenue = ""
                        }
                        // The row is shown and the layout listener armed before binding, so
                        // SHOW_AD fires on the layout pass that follows this bind.
                        showView()
                        bindAd(nativeAd.nativeAd)
                        initListeners(nativeAd.nativeAd)
                    }
                    else -> {
                        hideView()
                    }
                }
            } else {
                // hideView runs right after the load request, so the row stays collapsed until an
                // update finds ad info.
                adsCache?.loadTo(wrapper)
                hideView()
            }
        } else {
            hideView()
        }
    }
}
