/*
 * Shows one Yandex native ad as a row in a RecyclerView list and reports its show, impression and
 * click events to analytics through sendAdEvent. update() takes the ad from the item or from
 * NativeAdCache, binds it with one of two NativeAdViewBinder setups, sets per-type view visibility
 * and then applies asset-driven layout in bindCommonInfo. The listener set in initListeners fills
 * the currency and revenue fields on impression, and every later event from the holder sends them.
 * A one-shot global layout listener sends the show event, and onDetach hands the ad back to the
 * cache when rows are recycled.
 */
package ru.brilaro.android.adapters.holders.ads

import app.analytics.EventName
import android.annotation.SuppressLint
import android.content.res.Configuration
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
import ru.brilaro.android.common.view.advert.AdAspectRatio
import ru.brilaro.android.databinding.ItemYandexAdBinding
import ru.brilaro.android.model.ads.NativeAdCache
import ru.brilaro.android.model.ads.YandexAdWrapper
import ru.brilaro.android.model.ads.YandexNativeAd
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.model.post.Post
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.PostLayoutUtils

/**
 * Holder for one ad row; a negative postId makes each event borrow the id and position of the post
 * just before the ad, and adType is passed unchanged to every analytics event.
 */
class YandexAdHolder(
    parent: ViewGroup,
    private val adsCache: NativeAdCache?,
    private val withRecycle: Boolean,
    private val postId: Int,
    private val adType: AdType
) : BaseBindingHolder<YandexAdWrapper, ItemYandexAdBinding>(
    ItemYandexAdBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) {
    /**
     * Root of the inflated binding, assigned in init; both view binders and the show and hide
     * helpers act on it.
     */
    private val adView: NativeAdView
    /**
     * Empty until the first impression of the bound ad. Both values are sent with every event
     * from this holder.
     */
    private var currency = ""
    private var revenue = ""
    /**
     * Last NativeAd bound here, compared by identity in update() so the impression data is reset
     * only when a different ad arrives.
     */
    private var boundNativeAd: NativeAd? = null
    /**
     * Kept as a single instance so showView can remove it before adding it and the holder never
     * holds two registrations.
     */
    private val onGlobalLayoutListener = GlobalLayoutListener()
    /**
     * Binder for content and media ads; it writes price and title into tvAdPrice and tvAdTitle.
     */
    private val nativeAdViewBinder: NativeAdViewBinder
    /**
     * Binder for app-install ads; it differs from nativeAdViewBinder only in using tvAdAppPrice
     * and tvAdAppTitle.
     */
    private val nativeAppAdViewBinder: NativeAdViewBinder
    /**
     * Only when withRecycle is set; checkAdWatched runs first so it still sees the item before
     * item.clear() is called.
     */
    override fun onDetach() {
        super.onDetach()
        if (withRecycle) {
            checkAdWatched()
            clearAd()
        }
    }

    /**
     * A null item, a cache miss or a non-simple ad hides the row; only a YandexSimpleAd is bound
     * and shown.
     */
    override fun update(item: YandexAdWrapper?) {
        super.update(item)
        if (item != null) {
            if (item.nativeAdInfo == null) {
                // Looks the ad up by adId only when the item carries no info yet, so an item that
                // already has info keeps it.
                item.nativeAdInfo = adsCache?.getNativeAdInfo(item.adId)
            }
            val nativeAdInfo = item.nativeAdInfo
            if (nativeAdInfo != null) {
                // The item takes the adId of the info it now holds, so later cache calls such as
                // checkAdWatched use the matching id.
                item.adId = nativeAdInfo.adId
                val yandexAd = nativeAdInfo.yandexAd
                if (yandexAd is YandexNativeAd.YandexSimpleAd) {
                    // Same ad object rebound (for example after a rescroll) keeps its currency and
                    // revenue; a new ad starts empty until its own impression.
                    if (boundNativeAd !== yandexAd.nativeAd) {
                        boundNativeAd = yandexAd.nativeAd
                        currency = ""
                        revenue = ""
                    }
                    // showView runs before binding so the row is measurable, and it re-arms the
                    // one-shot show event for this bind.
                    showView()
                    bindAd(yandexAd.nativeAd)
                    initListeners(yandexAd.nativeAd)
                } else hideView()
            } else {
                // Asks the cache to fill the item later; the row stays hidden until a further
                // update() brings the info.
                adsCache?.let { it.loadTo(item) }
                hideView()
            }
        } else hideView()
    }

    /**
     * The SDK binder runs first, then the per-type defaults, then bindCommonInfo, whose asset
     * checks override those defaults. For example, bindImageAd shows btnAdCallToAction, but a
     * blank callToAction hides it again.
     */
    private fun bindAd(nativeAd: NativeAd) {
        if (nativeAd.adType == NativeAdType.APP_INSTALL) {
            nativeAd.bindNativeAd(nativeAppAdViewBinder)
        } else {
            nativeAd.bindNativeAd(nativeAdViewBinder)
        }
        // Types other than the three listed get no per-type defaults and rely only on
        // bindCommonInfo.
        when (nativeAd.adType) {
            NativeAdType.APP_INSTALL -> bindAppInstallAd()
            NativeAdType.CONTENT -> bindContentAd()
            NativeAdType.MEDIA -> bindImageAd()
            else -> Unit
        }
        bindCommonInfo(nativeAd)
    }

    /**
     * App-install ads use the app column (icon, app title, app rating, app price) and hide the
     * service views.
     */
    private fun bindAppInstallAd() {
        val binding = binding
        setAppAdViewsVisibility(true)
        setServiceAdViewsVisibility(false)
        binding.cardAdAppIcon.visibility = View.VISIBLE
        binding.ivAdAppIcon.visibility = View.VISIBLE
        binding.cardAdFavicon.visibility = View.VISIBLE
        binding.ivAdFavicon.visibility = View.VISIBLE
    }

    /**
     * Content ads use the service views and hide the app column.
     */
    private fun bindContentAd() {
        val binding = binding
        setAppAdViewsVisibility(false)
        setServiceAdViewsVisibility(true)
        binding.cardAdFavicon.visibility = View.VISIBLE
        binding.ivAdFavicon.visibility = View.VISIBLE
    }

    /**
     * Like bindContentAd but also forces the call-to-action button visible before the asset check
     * in bindCommonInfo.
     */
    private fun bindImageAd() {
        val binding = binding
        setAppAdViewsVisibility(false)
        setServiceAdViewsVisibility(true)
        binding.btnAdCallToAction.visibility = View.VISIBLE
        binding.cardAdFavicon.visibility = View.VISIBLE
        binding.ivAdFavicon.visibility = View.VISIBLE
    }

    /**
     * Sets the text and visibility of each view from the assets: a null or blank value hides its
     * view. It also picks the favicon fallback, places the price, and sizes the media view from
     * image or media dimensions.
     */
    private fun bindCommonInfo(nativeAd: NativeAd) {
        val binding = binding
        val nativeAdAssets = nativeAd.adAssets
        val adImage = nativeAdAssets.image
        val adMedia = nativeAdAssets.media
        val isAppInstall = nativeAd.adType == NativeAdType.APP_INSTALL
        nativeAd.loadImages()
        val faviconBitmap = if (nativeAdAssets.favicon != null) nativeAdAssets.favicon!!.bitmap else null
        val iconBitmap = if (nativeAdAssets.icon != null) nativeAdAssets.icon!!.bitmap else null
        binding.tvAdAge.text = nativeAdAssets.age ?: ""
        binding.tvAdAge.visibility =
            if (nativeAdAssets.age.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.tvAdBody.text = nativeAdAssets.body ?: ""
        binding.tvAdBody.visibility =
            if (nativeAdAssets.body.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.btnAdCallToAction.text = nativeAdAssets.callToAction ?: ""
        binding.btnAdCallToAction.visibility =
            if (nativeAdAssets.callToAction.isNullOrBlank()) View.GONE else View.VISIBLE
        // The domain view always ends visible; when it is hidden or empty it shows the generic ad
        // label.
        if (binding.tvAdDomain.visibility != View.VISIBLE || binding.tvAdDomain.text.isNullOrBlank()) {
            binding.tvAdDomain.visibility = View.VISIBLE
            binding.tvAdDomain.setText(R.string.post_ad)
        }
        // A missing favicon falls back to the app icon, then to a placeholder; a present favicon
        // is left to the SDK binder.
        if (faviconBitmap == null) {
            if (iconBitmap != null) {
                binding.ivAdFavicon.setImageBitmap(iconBitmap)
            } else {
                binding.ivAdFavicon.setImageResource(R.drawable.ic_web_black_bg)
            }
        }
        binding.btnAdFeedback.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_about_ad
            )
        )
        binding.btnAdFeedback.foreground =
            ContextCompat.getDrawable(context, R.drawable.ic_ripple_circle_dark)
        binding.btnAdFeedback.visibility =
            if (nativeAdAssets.isFeedbackAvailable) View.VISIBLE else View.GONE
        if (iconBitmap == null) {
            binding.ivAdAppIcon.setImageResource(R.drawable.ic_web_black_bg)
        }
        // The rating goes to the app or the service rating pair by ad type, and the other pair is
        // hidden.
        if (nativeAdAssets.rating != null) {
            binding.ivAdAppRating.visibility = if (isAppInstall) View.VISIBLE else View.GONE
            binding.tvAdAppRating.visibility = if (isAppInstall) View.VISIBLE else View.GONE
            binding.ivAdRating.visibility = if (isAppInstall) View.GONE else View.VISIBLE
            binding.tvAdRating.visibility = if (isAppInstall) View.GONE else View.VISIBLE
            binding.tvAdAppRating.text = nativeAdAssets.rating.toString()
            binding.tvAdRating.text = nativeAdAssets.rating.toString()
        } else {
            binding.ivAdAppRating.visibility = View.GONE
            binding.ivAdRating.visibility = View.GONE
            binding.tvAdAppRating.visibility = View.GONE
            binding.tvAdRating.visibility = View.GONE
        }
        // The separator follows the age text, so it appears only when there is an age label to
        // separate.
        binding.tvAdSponsoredSeparator.visibility =
            if (nativeAdAssets.age.isNullOrBlank()) View.GONE else View.VISIBLE
        // A blank sponsored text is replaced with the generic ad label, so the sponsored line is
        // never empty.
        if (nativeAdAssets.sponsored != null && !nativeAdAssets.sponsored!!.isBlank()) {
            binding.tvAdSponsored.text = nativeAdAssets.sponsored
        } else {
            binding.tvAdSponsored.text = context.getString(R.string.post_ad)
        }
        var reviewCount = nativeAdAssets.reviewCount
        // Review count is shown only for app-install ads with a non-blank count; other ads hide
        // both review views.
        if (isAppInstall && reviewCount != null && !reviewCount.isBlank()) {
            binding.tvAdAppReviewCount.text = reviewCount
            binding.tvAdAppReviewCount.visibility = View.VISIBLE
            binding.tvAdAppReview.visibility = View.VISIBLE
            // Strip grouping spaces so the count can be parsed as a number
            reviewCount = reviewCount.replace(" ", "").trim { it <= ' ' }
            // The plural word uses the parsed count, for example "1 234" becomes "1234" and picks
            // the plural form for 1234. Text that is not all digits, such as "1.2K", leaves the
            // word empty.
            binding.tvAdAppReview.text =
                if (reviewCount.isBlank() || !TextUtils.isDigitsOnly(reviewCount)) "" else
                context.resources.getQuantityString(R.plurals.reviews_count, reviewCount.toInt())
        } else {
            binding.tvAdAppReviewCount.visibility = View.GONE
            binding.tvAdAppReview.visibility = View.GONE
        }
        // Both price views start hidden, so an ad without a price never shows one left over from a
        // previous bind.
        binding.tvAdPrice.visibility = View.GONE
        binding.tvAdAppPrice.visibility = View.GONE
        if (nativeAdAssets.price != null && !nativeAdAssets.price!!.isBlank()) {
            binding.tvAdAppPrice.text = nativeAdAssets.price
            binding.tvAdAppPrice.visibility = if (isAppInstall) View.VISIBLE else View.GONE
            binding.tvAdPrice.text = nativeAdAssets.price
            binding.tvAdPrice.visibility = if (isAppInstall) View.GONE else View.VISIBLE
            if (isAppInstall) {
                val layoutParams = binding.tvAdAppPrice.layoutParams as ConstraintLayout.LayoutParams
                // With no review count the price sits at the start of its row (bias 0); otherwise
                // it moves to the end (bias 1).
                layoutParams.horizontalBias = if (reviewCount.isNullOrBlank()) 0f else 1f
                binding.tvAdAppPrice.layoutParams = layoutParams
            } else {
                val layoutParams = binding.tvAdPrice.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.horizontalBias = if (reviewCount.isNullOrBlank()) 0f else 1f
                binding.tvAdPrice.layoutParams = layoutParams
            }
        }
        val title = nativeAdAssets.title
        binding.tvAdAppTitle.text = title ?: ""
        // Title goes to the app or the service title view by ad type; a blank title hides both.
        binding.tvAdAppTitle.visibility =
            if (isAppInstall && !title.isNullOrBlank()) View.VISIBLE else View.GONE
        binding.tvAdTitle.text = title ?: ""
        binding.tvAdTitle.visibility =
            if (!isAppInstall && !title.isNullOrBlank()) View.VISIBLE else View.GONE
        val warning = nativeAdAssets.warning
        binding.tvAdWarning.visibility = if (warning.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.tvAdWarning.text = warning ?: ""
        val mediaContainerLayoutParams =
            binding.mvAdMediaContainer.layoutParams as ConstraintLayout.LayoutParams
        // The header row collapses only when no favicon bitmap, title, sponsored label or domain
        // is shown; the media then loses its top margin.
        if (faviconBitmap == null && binding.tvAdTitle.visibility != View.VISIBLE
            && binding.tvAdSponsored.visibility != View.VISIBLE
            && binding.tvAdDomain.visibility != View.VISIBLE
        ) {
            mediaContainerLayoutParams.topMargin = 0
            binding.cardAdFavicon.visibility = View.GONE
            binding.tvAdSponsoredSeparator.visibility = View.GONE
            binding.tvAdAge.visibility = View.GONE
        } else {
            mediaContainerLayoutParams.topMargin =
                context.resources.getDimension(R.dimen.second_mini_padding).toInt()
            binding.cardAdFavicon.visibility = View.VISIBLE
        }
        binding.mvAdMediaContainer.layoutParams = mediaContainerLayoutParams
        val adAspectRatio = AdAspectRatio(nativeAdAssets)
        // Default height-over-width ratio comes from AdAspectRatio, or 1 (square) when it gives
        // none.
        var aspectRatio = adAspectRatio.aspectRatio?.toFloat() ?: 1f
        if (adImage != null) {
            binding.mvAdMediaContainer.visibility = View.VISIBLE
            // Image ratio is height over width, for example 600 by 300 gives 0.5; a zero or
            // negative side keeps the default.
            aspectRatio =
                if (adImage.height > 0 && adImage.width > 0) adImage.height.toFloat() / adImage.width else aspectRatio
            setMediaSize(aspectRatio)
        } else if (adMedia != null) {
            binding.mvAdMediaContainer.visibility = View.VISIBLE
            // Media ratio is inverted to the height-over-width form setMediaSize expects, so a
            // value of 2 gives 0.5; a value of 0 or less keeps the default.
            aspectRatio = if (adMedia.aspectRatio > 0) 1 / adMedia.aspectRatio else aspectRatio
            setMediaSize(aspectRatio)
        } else {
            // With neither image nor media, the media container is hidden and no size is set.
            binding.mvAdMediaContainer.visibility = View.GONE
        }
    }

    /**
     * Toggles the views used by content and media ads; bindCommonInfo may hide any of them again
     * by asset.
     */
    private fun setServiceAdViewsVisibility(visible: Boolean) {
        val binding = binding
        binding.tvAdTitle.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvAdPrice.visibility = if (visible) View.VISIBLE else View.GONE
        binding.ivAdRating.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvAdRating.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Toggles the app-install column; bindCommonInfo may hide any of them again by asset.
     */
    private fun setAppAdViewsVisibility(visible: Boolean) {
        val binding = binding
        binding.cardAdAppIcon.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvAdAppReviewCount.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvAdAppReview.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvAdAppTitle.visibility = if (visible) View.VISIBLE else View.GONE
        binding.ivAdAppRating.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvAdAppRating.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvAdAppPrice.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Width is the screen width minus the side padding set in init; in landscape it is capped at
     * the screen height. Height is width times ratio, limited by the container's max constraint
     * height. For example, 1080 px width and padding 20 gives 1040, and ratio 0.5 gives height
     * 520.
     */
    private fun setMediaSize(ratio: Float) {
        val binding = binding
        val orientation = context.resources.configuration.orientation
        var width = context.resources.displayMetrics.heightPixels
        var height = context.resources.displayMetrics.widthPixels - PostLayoutUtils.getExtraPadding(context) * 2
        // Outside landscape, or when the padded width fits within the screen height, the padded
        // width is used as is.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE || height <= width) width = height
        height = (width * ratio).toInt()
        val maxMediaHeight: Int =
            (binding.mvAdMediaContainer.getLayoutParams() as ConstraintLayout.LayoutParams).matchConstraintMaxHeight
        // matchConstraintMaxHeight comes from the container layout params, so the cap is whatever
        // the layout defines.
        if (height > maxMediaHeight) {
            width *= (maxMediaHeight / height)
            height = maxMediaHeight
            // Width is recomputed from the capped height so the ratio holds, for example a cap of
            // 400 with ratio 0.5 gives width 800.
            width = (height / ratio).toInt()
        }
        val mediaViewParams = binding.mvAdMedia.getLayoutParams()
        mediaViewParams.width = width
        mediaViewParams.height = height
        binding.mvAdMedia.setLayoutParams(mediaViewParams)
    }

    @SuppressLint("LogNotTimber")
    private fun initListeners(nativeAd: NativeAd) {
        try {
            nativeAd.setNativeAdEventListener(object : ClosableNativeAdEventListener {
                override fun onAdClicked() {
                    // Events fire only while the holder has an item with ad info, so a cleared
                    // item sends nothing.
                    item?.let {
                        it.nativeAdInfo?.let { nativeAdInfo ->
                            var postId = postId
                            var position = absoluteAdapterPosition
                            val adapter = bindingAdapter
                            // Without a post id, take it from the post preceding the ad in the list
                            if (postId < 0 && adapter != null && adapter is RecyclerArrayAdapter<*>) {
                                val previousItem = adapter.getItem(absoluteAdapterPosition - 1)
                                if (previousItem != null && previousItem is Post) {
                                    postId = previousItem.id
                                    position = previousItem.listPosition + 1
                                }
                            }
                            // The click event carries the latest impression currency and revenue,
                            // which stay empty if no impression came first.
                            sendAdEvent(
                                EventName.CLICK_AD, context, AppUtils.getUserId(), adType,
                                nativeAdInfo.adId, nativeAdInfo.adCode,
                                postId, position, -1, currency, revenue
                            )
                        }
                    }
                }

                override fun onLeftApplication() {
                }

                override fun onReturnedToApplication() {
                }

                override fun onImpression(data: ImpressionData?) {
                    item?.let {
                        it.nativeAdInfo?.let { nativeAdInfo ->
                            nativeAdInfo.isAdWatched = true
                            try {
                                // Missing raw data parses an empty string, which throws, as does a
                                // missing key. Either way currency becomes "impressed" and revenue
                                // keeps its last value.
                                val impressionData = JSONObject(data?.rawData ?: "")
                                currency = impressionData.getString("currency")
                                revenue = impressionData.getString("revenue")
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                currency = "impressed"
                            }

                            var postId = postId
                            var position = absoluteAdapterPosition
                            val adapter = bindingAdapter
                            // Without a post id, take it from the post preceding the ad in the list
                            if (postId < 0 && adapter != null && adapter is RecyclerArrayAdapter<*>) {
                                val previousItem = adapter.getItem(absoluteAdapterPosition - 1)
                                if (previousItem != null && previousItem is Post) {
                                    postId = previousItem.id
                                    position = previousItem.listPosition + 1
                                }
                            }
                            // Sent for each impression callback, after currency and revenue are
                            // updated, so this event carries the new values.
                            sendAdEvent(
                                EventName.REDEEMED_AD_SHOWED,
                                context, AppUtils.getUserId(), adType, nativeAdInfo.adId,
                                nativeAdInfo.adCode, postId, position, -1, currency, revenue
                            )
                        }
                    }
                }

                // Removes the row from its adapter at the holder's current position when the ad is
                // closed; other adapter types leave the row in place.
                override fun closeNativeAd() {
                    if (bindingAdapter != null && bindingAdapter is RecyclerArrayAdapter<*>) {
                        (bindingAdapter as RecyclerArrayAdapter<*>).removeItem(absoluteAdapterPosition)
                    }
                }
            })
        } catch (e: NativeAdException) {
            e.message?.let { Log.d(LOG_TAG, it) }
        }
    }

    /**
     * Restores wrap-content height when the row was hidden, then re-registers the show listener
     * once.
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
     * Height 0 together with GONE makes the row take no space; showView undoes both.
     */
    private fun hideView() {
        if (adView.visibility == View.VISIBLE) {
            adView.visibility = View.GONE
            adView.layoutParams.height = 0
            adView.requestLayout()
        }
    }

    /**
     * Reports the ad id to the cache only when the item has ad info, sending 0 if the id is null.
     */
    private fun checkAdWatched() {
        val adId = item?.adId
        if (item?.nativeAdInfo != null) {
            adsCache?.checkAdWatched(adId ?: 0)
        }
    }

    /**
     * Clears the item only when there is a cache and the item has ad info.
     */
    private fun clearAd() {
        if (adsCache != null && item != null && item?.nativeAdInfo != null) {
            item?.clear()
        }
    }

    /**
     * Sends the show event at most once per showView call, on the first layout pass where the row
     * is visible.
     */
    private inner class GlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (itemView.visibility == View.VISIBLE) {
                // Unregisters itself before sending, so later layout passes do not repeat the show
                // event.
                itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                item?.let {
                    it.nativeAdInfo?.let { nativeAdInfo ->
                        var postId = postId
                        var position = absoluteAdapterPosition
                        val adapter = bindingAdapter
                        // Without a post id, take it from the post preceding the ad in the list
                        if (postId < 0 && adapter != null && adapter is RecyclerArrayAdapter<*>) {
                            val previousItem = adapter.getItem(absoluteAdapterPosition - 1)
                            if (previousItem != null && previousItem is Post) {
                                postId = previousItem.id
                                position = previousItem.listPosition + 1
                            }
                        }
                        // The show event goes out before any impression on a new ad, so it carries
                        // empty currency and revenue unless the same ad was rebound.
                        sendAdEvent(
                            EventName.SHOW_AD, context, AppUtils.getUserId(), adType,
                            nativeAdInfo.adId, nativeAdInfo.adCode,
                            postId, position, -1, currency, revenue
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Tag for messages from NativeAdException when the listener is set.
         */
        const val LOG_TAG = "AdsError"
    }

    init {
        // Horizontal padding equals the extra padding on each side, the same amount setMediaSize
        // subtracts twice; top and bottom keep the layout's values.
        binding.root.setPadding(
            PostLayoutUtils.getExtraPadding(context), binding.root.paddingTop,
            PostLayoutUtils.getExtraPadding(context), binding.root.paddingBottom
        )
        // Body text uses the font chosen in Settings, read once when the holder is created.
        binding.tvAdBody.typeface =
            ResourcesCompat.getFont(context, Settings.getInstance().fontStyle.font)
        // adView must be assigned before the binders are built, since both builders take it as the
        // container.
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
            .build()
        nativeAppAdViewBinder = NativeAdViewBinder.Builder(adView)
            .setAgeView(binding.tvAdAge)
            .setBodyView(binding.tvAdBody)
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
            .build()
    }
}
