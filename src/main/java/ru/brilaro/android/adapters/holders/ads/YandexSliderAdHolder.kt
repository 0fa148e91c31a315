/*
 * Shows a Yandex native ad inside a list or slider item and reports its lifecycle events to an
 * optional listener. The adapter calls update with a wrapper, which takes the ad info from the
 * wrapper or the cache. If the ad is a simple ad, the view is shown, bound and given event
 * listeners; otherwise the view collapses, and the cache is asked to load when there is no info
 * yet. Binding first binds the SDK views with the binder that fits the ad type, then sets
 * visibility per type, then fills the shared fields. setIsSingleAd switches between a full-width,
 * wrap-content layout and a fixed 450dp card, and the stored mode also decides how media is sized.
 */
package ru.brilaro.android.adapters.holders.ads

import ads.AdListener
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
import com.briletec.utils.ViewUtils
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
import ru.brilaro.android.common.view.advert.AdAspectRatio
import ru.brilaro.android.databinding.ItemYandexAdBinding
import ru.brilaro.android.model.ads.NativeAdCache
import ru.brilaro.android.model.ads.YandexAdWrapper
import ru.brilaro.android.model.ads.YandexNativeAd
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.utils.PostLayoutUtils

class YandexSliderAdHolder(
        parent: ViewGroup,
        private val adsCache: NativeAdCache?,
        private val adListener: AdListener?
) : BaseBindingHolder<YandexAdWrapper, ItemYandexAdBinding>(ItemYandexAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {

    /**
     * The root view of the binding is itself the NativeAdView, so the SDK binders and show/hide
     * work on the whole item.
     */
    private val adView: NativeAdView = binding.root
    /**
     * Null means no layout mode has been applied since the last detach; setIsSingleAd treats null
     * as changed, and showView and bindCommonInfo treat it the same as true when sizing.
     */
    private var isSingleAd: Boolean? = null

    /**
     * Binder for media and content ads, which map the generic title and price views.
     */
    private lateinit var nativeAdViewBinder: NativeAdViewBinder
    /**
     * Binder for app-install ads; it differs only in using the app title and app price views, so
     * both layouts share the other views.
     */
    private lateinit var nativeAppAdViewBinder: NativeAdViewBinder

    init {
        // Adds the same extra horizontal padding on both sides and keeps the vertical padding from
        // the layout.
        binding.root.setPadding(PostLayoutUtils.getExtraPadding(context), binding.root.paddingTop, PostLayoutUtils.getExtraPadding(context), binding.root.paddingBottom)
        binding.tvAdBody.typeface = ResourcesCompat.getFont(context, Settings.getInstance().fontStyle.font)
        // Both binders are built once per holder and reused for every ad bound to it.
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

    /**
     * The binder is picked from the ad type so the SDK fills the views that match the
     * type-specific step that follows.
     */
    private fun bindAd(ad: NativeAd) {
        if (ad.adType == NativeAdType.APP_INSTALL) {
            ad.bindNativeAd(nativeAppAdViewBinder)
        } else {
            ad.bindNativeAd(nativeAdViewBinder)
        }

        // The type-specific visibility must run before bindCommonInfo, which then hides or shows
        // single views from the ad's actual assets; other ad types skip this step and keep the
        // previous visibility.
        when (ad.adType) {
            NativeAdType.MEDIA -> bindImageAd()
            NativeAdType.APP_INSTALL -> bindAppInstallAd()
            NativeAdType.CONTENT -> bindContentAd()
            else -> {
            }
        }
        bindCommonInfo(ad)
    }

    /**
     * Shows the app views and hides the generic title, price and rating views; bindCommonInfo may
     * hide some of them again.
     */
    private fun bindAppInstallAd() {
        setAppAdViewsVisibility(true)
        setServiceAdViewsVisibility(false)
        binding.cardAdAppIcon.visibility = View.VISIBLE
        binding.ivAdAppIcon.visibility = View.VISIBLE
        binding.cardAdFavicon.visibility = View.VISIBLE
        binding.ivAdFavicon.visibility = View.VISIBLE
    }

    /**
     * Fills every text and image field from the ad assets and hides any field whose value is null
     * or blank, so a reused holder does not show data from an earlier ad.
     */
    private fun bindCommonInfo(ad: NativeAd) {
        val adAssets = ad.adAssets
        val mainImage = adAssets.image
        val video = adAssets.media
        val isAppInstall = ad.adType == NativeAdType.APP_INSTALL

        ad.loadImages()

        val favicon = adAssets.favicon?.bitmap
        val icon = adAssets.icon?.bitmap

        binding.tvAdAge.text = adAssets.age ?: ""
        binding.tvAdAge.visibility = if (adAssets.age.isNullOrBlank()) View.GONE else View.VISIBLE

        binding.tvAdBody.text = adAssets.body ?: ""
        binding.tvAdBody.visibility = if (adAssets.body.isNullOrBlank()) View.GONE else View.VISIBLE

        binding.btnAdCallToAction.text = adAssets.callToAction ?: ""
        binding.btnAdCallToAction.visibility = if (adAssets.callToAction.isNullOrBlank()) View.GONE else View.VISIBLE

        // When the domain is hidden or empty, it is shown with the fallback advertisement label
        // instead.
        if (binding.tvAdDomain.visibility != View.VISIBLE || binding.tvAdDomain.text.isNullOrBlank()) {
            binding.tvAdDomain.visibility = View.VISIBLE
            binding.tvAdDomain.setText(R.string.advertisement_domain)
        }

        // The favicon view falls back to the app icon and then to a default image; if a favicon
        // bitmap exists, it is left to the SDK binding.
        if (favicon == null) {
            if (icon != null) {
                binding.ivAdFavicon.setImageBitmap(icon)
            } else {
                binding.ivAdFavicon.setImageResource(R.drawable.ic_default_user)
            }
        }

        binding.btnAdFeedback.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_close))
        binding.btnAdFeedback.foreground = ContextCompat.getDrawable(context, R.drawable.selector_circle_pressable_black_on_main)
        binding.btnAdFeedback.visibility = if (adAssets.isFeedbackAvailable) View.VISIBLE else View.GONE

        if (icon == null) {
            binding.ivAdAppIcon.setImageResource(R.drawable.ic_default_user)
        }

        // With a rating present, only the rating pair that fits the ad type is shown; both texts
        // get the value either way.
        if (adAssets.rating != null) {
            binding.ivAdAppRating.visibility = if (isAppInstall) View.VISIBLE else View.GONE
            binding.tvAdAppRating.visibility = if (isAppInstall) View.VISIBLE else View.GONE

            binding.ivAdRating.visibility = if (!isAppInstall) View.VISIBLE else View.GONE
            binding.tvAdRating.visibility = if (!isAppInstall) View.VISIBLE else View.GONE

            binding.tvAdAppRating.text = adAssets.rating.toString()
            binding.tvAdRating.text = adAssets.rating.toString()
        } else {
            binding.ivAdAppRating.visibility = View.GONE
            binding.ivAdRating.visibility = View.GONE

            binding.tvAdAppRating.visibility = View.GONE
            binding.tvAdRating.visibility = View.GONE
        }

        // The separator follows the age text, since it separates the sponsored label from the age.
        binding.tvAdSponsoredSeparator.visibility = if (adAssets.age.isNullOrBlank()) View.GONE else View.VISIBLE
        if (!adAssets.sponsored.isNullOrBlank()) {
            binding.tvAdSponsored.text = adAssets.sponsored
        } else {
            binding.tvAdSponsored.text = context.getString(R.string.advertisement_domain)
        }

        var reviewCount = adAssets.reviewCount

        // For example, "1 234" is shown as is, then stripped to "1234", which is all digits and
        // selects the plural form for 1234; text with other characters leaves the review label
        // empty.
        if (isAppInstall && !reviewCount.isNullOrBlank()) {
            binding.tvAdAppReviewCount.text = reviewCount
            binding.tvAdAppReviewCount.visibility = View.VISIBLE
            binding.tvAdAppReview.visibility = View.VISIBLE

            reviewCount = reviewCount.replace(" ", "").trim { it <= ' ' }
            binding.tvAdAppReview.text = if (!reviewCount.isBlank() && TextUtils.isDigitsOnly(reviewCount))
                context.resources.getQuantityString(R.plurals.review_count, reviewCount.toInt())
            else ""
        } else {
            binding.tvAdAppReviewCount.visibility = View.GONE
            binding.tvAdAppReview.visibility = View.GONE
        }

        // Both price views are hidden first, so an ad without a price shows neither.
        binding.tvAdPrice.visibility = View.GONE
        binding.tvAdAppPrice.visibility = View.GONE
        if (!adAssets.price.isNullOrBlank()) {
            binding.tvAdAppPrice.text = adAssets.price
            binding.tvAdAppPrice.visibility = if (isAppInstall) View.VISIBLE else View.GONE
            binding.tvAdPrice.text = adAssets.price
            binding.tvAdPrice.visibility = if (!isAppInstall) View.VISIBLE else View.GONE
            if (isAppInstall) {
                val params = binding.tvAdAppPrice.layoutParams as ConstraintLayout.LayoutParams
                // Bias 1 pushes the price to the end edge when a review count sits beside it, and
                // 0 keeps it at the start edge; reviewCount here is the stripped value.
                params.horizontalBias = (if (!reviewCount.isNullOrBlank()) 1 else 0).toFloat()
                binding.tvAdAppPrice.layoutParams = params
            } else {
                val params = binding.tvAdPrice.layoutParams as ConstraintLayout.LayoutParams
                params.horizontalBias = (if (!reviewCount.isNullOrBlank()) 1 else 0).toFloat()
                binding.tvAdPrice.layoutParams = params
            }
        }

        binding.tvAdAppTitle.text = adAssets.title ?: ""
        binding.tvAdAppTitle.visibility = if (isAppInstall && !adAssets.title.isNullOrBlank()) View.VISIBLE else View.GONE

        binding.tvAdTitle.text = adAssets.title ?: ""
        binding.tvAdTitle.visibility = if (!isAppInstall && !adAssets.title.isNullOrBlank()) View.VISIBLE else View.GONE

        binding.tvAdWarning.visibility = if (adAssets.warning.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.tvAdWarning.text = adAssets.warning ?: ""

        // When no favicon, title, sponsored label or domain is visible, the header row is empty,
        // so the media loses its top margin and the favicon, separator and age are hidden.
        val params = binding.mvAdMediaContainer.layoutParams as ConstraintLayout.LayoutParams
        if (favicon == null
                && binding.tvAdTitle.visibility != View.VISIBLE
                && binding.tvAdSponsored.visibility != View.VISIBLE
                && binding.tvAdDomain.visibility != View.VISIBLE) {
            params.topMargin = 0
            binding.cardAdFavicon.visibility = View.GONE
            binding.tvAdSponsoredSeparator.visibility = View.GONE
            binding.tvAdAge.visibility = View.GONE
        } else {
            params.topMargin = context.resources.getDimension(R.dimen.margin_4).toInt()
            binding.cardAdFavicon.visibility = View.VISIBLE
        }
        binding.mvAdMediaContainer.layoutParams = params

        // The fallback ratio from the assets is used when the media reports no size; with no value
        // at all, it is 1.
        val aspectRatio = AdAspectRatio(adAssets)
        val aspectRatioValue = aspectRatio.aspectRatio?.toFloat() ?: 1f
        if (mainImage != null) {
            binding.mvAdMediaContainer.visibility = View.VISIBLE
            if (isSingleAd == true) {
                // The ratio is height over width, so an 800x600 image gives 0.75; media is sized
                // only in single-ad mode, while the fixed card keeps its constraint-driven size.
                val mediaAspectRatio = if (mainImage.height > 0 && mainImage.width > 0) mainImage.height.toFloat() / mainImage.width.toFloat() else aspectRatioValue
                setMediaSize(mediaAspectRatio)
            }
        } else if (video != null) {
            binding.mvAdMediaContainer.visibility = View.VISIBLE
            if (isSingleAd == true) {
                // The video ratio is inverted to height over width, so 1.6 becomes 0.625; a ratio
                // of zero or less uses the fallback.
                setMediaSize(if (video.aspectRatio > 0.0f) 1f / video.aspectRatio else aspectRatioValue)
            }
        } else {
            binding.mvAdMediaContainer.visibility = View.GONE
        }
    }

    /**
     * Content ads use the generic views and the favicon, but do not force the call-to-action
     * button to show.
     */
    private fun bindContentAd() {
        setAppAdViewsVisibility(false)
        setServiceAdViewsVisibility(true)
        binding.cardAdFavicon.visibility = View.VISIBLE
        binding.ivAdFavicon.visibility = View.VISIBLE
    }

    /**
     * Media ads use the generic views and always show the call-to-action button here, although
     * bindCommonInfo hides it again when the text is blank.
     */
    private fun bindImageAd() {
        setAppAdViewsVisibility(false)
        setServiceAdViewsVisibility(true)
        binding.btnAdCallToAction.visibility = View.VISIBLE
        binding.cardAdFavicon.visibility = View.VISIBLE
        binding.ivAdFavicon.visibility = View.VISIBLE
    }

    /**
     * The height is set to 0 as well as GONE so the item takes no space in the parent; calls are
     * ignored if the view is already hidden.
     */
    private fun hideView() {
        if (adView.visibility == View.VISIBLE) {
            adView.visibility = View.GONE
            adView.layoutParams.height = 0
            adView.requestLayout()
        }
    }

    @SuppressLint("LogNotTimber")
    private fun initListeners(ad: NativeAd) {
        if (adListener != null) {
            try {
                // Currency and revenue are shared by the callbacks below: the impression fills
                // them, so clicks after an impression report the parsed values and earlier clicks
                // report empty strings.
                var currency = ""
                var revenue = ""
                // The time is taken when listeners are attached, which happens on every update,
                // and is passed with each impression.
                val startTime = System.currentTimeMillis()
                ad.setNativeAdEventListener(object : ClosableNativeAdEventListener {
                    override fun onAdClicked() {
                        // Each callback reads the holder's current item and position when it
                        // fires, so events use the ad info now bound, not the one present at
                        // setup.
                        item?.nativeAdInfo?.let {
                            adListener.onAdClicked(it, absoluteAdapterPosition, currency, revenue)
                        }
                    }

                    override fun closeNativeAd() {
                        item?.nativeAdInfo?.let {
                            adListener.onAdClosed(it, absoluteAdapterPosition)
                        }
                    }

                    override fun onLeftApplication() {}

                    override fun onReturnedToApplication() {}

                    override fun onImpression(impressionData: ImpressionData?) {
                        item?.nativeAdInfo?.let {
                            // The ad is marked as watched before parsing, so this holds even when
                            // the impression data cannot be read.
                            it.isAdWatched = true
                            try {
                                // Missing raw data becomes an empty string, which fails to parse
                                // and goes to the catch branch.
                                val json = JSONObject(impressionData?.rawData ?: "")
                                currency = json.getString("currency")
                                revenue = json.getString("revenue")
                                adListener.onAdImpression(it, absoluteAdapterPosition, currency, revenue, startTime)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                // On a parse failure, "impressed" is sent in place of the
                                // currency, and revenue keeps whatever value it had before.
                                adListener.onAdImpression(it, absoluteAdapterPosition, "impressed", revenue, startTime)
                            }
                        }
                    }
                })
            } catch (e: NativeAdException) {
                e.message?.let {
                    Log.d(LOG_TAG, it)
                }
            }
        }
    }

    /**
     * Shows or hides all app-install views together; bindCommonInfo later refines single views
     * from the assets.
     */
    private fun setAppAdViewsVisibility(visible: Boolean) {
        binding.cardAdAppIcon.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvAdAppReviewCount.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvAdAppReview.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvAdAppTitle.visibility = if (visible) View.VISIBLE else View.GONE
        binding.ivAdAppRating.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvAdAppRating.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvAdAppPrice.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Fits the media to the usable screen width and scales the height by the ratio. For example, a
     * width of 1080 with 16px extra padding gives 1048, and a ratio of 0.5625 gives 589.
     */
    private fun setMediaSize(aspectRatio: Float) {
        val orientation = context.resources.configuration.orientation
        val heightPixels = context.resources.displayMetrics.heightPixels
        val widthPixels = context.resources.displayMetrics.widthPixels - 2 * PostLayoutUtils.getExtraPadding(context)

        // In landscape, the screen height is used as the width when it is smaller; for example,
        // 1968 by 1000 gives a width of 1000.
        var width = if (orientation == Configuration.ORIENTATION_LANDSCAPE
                && widthPixels > heightPixels) heightPixels else widthPixels

        var height = (width * aspectRatio).toInt()

        val params = binding.mvAdMediaContainer.layoutParams as ConstraintLayout.LayoutParams
        val maxHeight = params.matchConstraintMaxHeight

        // Cap the height at the container's max height and shrink the width to keep the aspect ratio
        if (height > maxHeight) {
            val imageScale = maxHeight / height
            width = (maxHeight / aspectRatio).toInt()
            height = maxHeight
        }

        val mediaParams = binding.mvAdMedia.layoutParams
        mediaParams.width = width
        mediaParams.height = height
        binding.mvAdMedia.layoutParams = mediaParams
    }

    /**
     * Shows or hides the generic title, price and rating views that media and content ads use.
     */
    private fun setServiceAdViewsVisibility(visible: Boolean) {
        binding.tvAdTitle.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvAdPrice.visibility = if (visible) View.VISIBLE else View.GONE
        binding.ivAdRating.visibility = if (visible) View.VISIBLE else View.GONE
        binding.tvAdRating.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * In fixed-card mode, the card is restored to 450dp high, and otherwise it wraps its content.
     */
    private fun showView() {
        if (adView.visibility != View.VISIBLE) {
            adView.visibility = View.VISIBLE
            adView.layoutParams.height = if (isSingleAd == false) ViewUtils.dpToPx(context, 450.0f) else ViewGroup.LayoutParams.WRAP_CONTENT
            adView.requestLayout()
        }
        // Removing before adding keeps a single registration when update runs many times, so
        // onAdShown is not reported twice for one layout pass.
        val listener = onGlobalLayoutListener
        itemView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        itemView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    // Reports the ad as shown once the item has been laid out and is visible
    private val onGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        // The listener removes itself on the first layout where the item is visible, so each
        // showView call reports at most one shown event.
        override fun onGlobalLayout() {
            if (itemView.visibility == View.VISIBLE) {
                itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                item?.nativeAdInfo?.let { adListener?.onAdShown(it, absoluteAdapterPosition) }
            }
        }
    }

    /**
     * Clearing the mode makes the next setIsSingleAd reapply layout params, even if the value is
     * the same as before.
     */
    override fun onDetach() {
        super.onDetach()
        isSingleAd = null
    }

    fun setIsSingleAd(isSingleAd: Boolean) {
        // Layout params are changed only when the mode is new or differs, but the value is always
        // stored.
        if (this.isSingleAd == null || this.isSingleAd != isSingleAd) {
            val params = binding.root.layoutParams
            val mediaParams = binding.mvAdMediaContainer.layoutParams
            if (!isSingleAd) {
                // The fixed card is the screen width minus 40dp and 450dp high, and the media
                // container gets height 0 so its constraints decide its size.
                params.width = context.resources.displayMetrics.widthPixels - ViewUtils.dpToPx(context, 40.0f)
                params.height = ViewUtils.dpToPx(context, 450.0f)
                mediaParams.height = 0
            } else {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                mediaParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            binding.root.layoutParams = params
            binding.mvAdMediaContainer.layoutParams = mediaParams
        }
        this.isSingleAd = isSingleAd
    }

    /**
     * The base update runs first, so the item seen by the listeners and the global layout callback
     * is already the new one.
     */
    override fun update(item: YandexAdWrapper?) {
        super.update(item)
        if (item != null) {
            if (item.nativeAdInfo == null) {
                // Ad info is looked up in the cache by id only when the wrapper does not carry it
                // yet, and the result is stored back in the wrapper.
                item.nativeAdInfo = adsCache?.getNativeAdInfo(item.adId)
            }
            item.nativeAdInfo?.let {
                // The wrapper's id is replaced by the id from the ad info, so later lookups use
                // the id of the ad that was actually found.
                item.adId = it.adId
                (it.yandexAd as? YandexNativeAd.YandexSimpleAd)?.let { yandexAd ->
                    showView()
                    // The view is shown before binding, and listeners are attached after binding,
                    // for each update of a simple ad; other ad kinds collapse the view.
                    bindAd(yandexAd.nativeAd)
                    initListeners(yandexAd.nativeAd)
                } ?: hideView()
            }
                    ?: run {
                        // With no info yet, the cache is asked to load into this wrapper, and the
                        // item stays collapsed until a later update brings the ad.
                        adsCache?.loadTo(item)
                        hideView()
                    }
        } else {
            hideView()
        }
    }

    companion object {
        /**
         * Tag used to log SDK exceptions raised while event listeners are attached.
         */
        const val LOG_TAG = "AdsError"
    }

}
