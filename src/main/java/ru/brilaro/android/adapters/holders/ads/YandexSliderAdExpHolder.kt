/*
 * Shows one Yandex native ad as a slide in a list, using a single inflated layout for both
 * app-install ads and other ad types. update takes the ad info from the wrapper or from the cache.
 * It then either shows the view, binds the assets through one of two view binders and attaches
 * event listeners, or collapses the view to zero height. The layout depends on isSingleAd, which
 * setIsSingleAd records, and on the slide banner experiment group. Shown, click, impression and
 * close events go to the optional adListener with the holder's adapter position.
 */
package ru.brilaro.android.adapters.holders.ads

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import ads.AdListener
import com.briletec.adapters.BaseBindingHolder
import com.briletec.utils.ViewUtils
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.nativeads.ClosableNativeAdEventListener
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdAssets
import com.yandex.mobile.ads.nativeads.NativeAdException
import com.yandex.mobile.ads.nativeads.NativeAdImage
import com.yandex.mobile.ads.nativeads.NativeAdMedia
import com.yandex.mobile.ads.nativeads.NativeAdType
import com.yandex.mobile.ads.nativeads.NativeAdView
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import org.json.JSONException
import org.json.JSONObject
import ru.brilaro.android.R
import ru.brilaro.android.databinding.ItemYandexSliderAdExpBinding
import ru.brilaro.android.model.ads.NativeAdCache
import ru.brilaro.android.model.ads.YandexAdWrapper
import ru.brilaro.android.model.ads.YandexNativeAd
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.utils.ExperimentManager
import ru.brilaro.android.utils.PostLayoutUtils

@StabilityInferred(parameters = 0)
class YandexSliderAdExpHolder(
    parent: ViewGroup,
    private val adsCache: NativeAdCache?,
    private val adListener: AdListener?
) :
    BaseBindingHolder<YandexAdWrapper, ItemYandexSliderAdExpBinding>(
        ItemYandexSliderAdExpBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) {

    /**
     * Null means the mode has not been set since the last detach. setIsSingleAd treats null as a
     * change and always applies the width, and bindCommonInfo handles null like false.
     */
    private var isSingleAd: Boolean? = null
    private val adView: NativeAdView = binding.root
    /**
     * Assigned once in init. It removes itself on the first global layout pass where itemView is
     * visible, so each registration made by showView reports onAdShown at most once.
     */
    private val onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener

    /**
     * Both binders share most views, but the app-install binder routes body, price and title to
     * the tvAdApp* views so the SDK fills the app block instead of the main block.
     */
    private lateinit var nativeAdViewBinder: NativeAdViewBinder
    private lateinit var nativeAppAdViewBinder: NativeAdViewBinder

    init {
        onGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout passes while the view is hidden leave the listener registered until a
                // pass happens with the item visible.
                if (itemView.visibility == View.VISIBLE) {
                    itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    item?.nativeAdInfo?.let { info ->
                        adListener?.onAdShown(info, absoluteAdapterPosition)
                    }
                }
            }
        }
        with(binding) {
            // Only the horizontal padding is replaced; the top and bottom padding from the layout
            // are kept.
            root.setPadding(
                PostLayoutUtils.getExtraPadding(context),
                root.paddingTop,
                PostLayoutUtils.getExtraPadding(context),
                root.paddingBottom
            )
            // The body font comes from the user settings and is applied once per holder, only to
            // tvAdBody and not to tvAdAppBody.
            tvAdBody.typeface = ResourcesCompat.getFont(context, Settings.getInstance().fontStyle.font)
            nativeAdViewBinder = NativeAdViewBinder.Builder(adView)
                .setAgeView(tvAdAge)
                .setBodyView(tvAdBody)
                .setCallToActionView(btnAdCallToAction)
                .setDomainView(tvAdDomain)
                .setFaviconView(ivAdFavicon)
                .setFeedbackView(btnAdFeedback)
                .setIconView(ivAdAppIcon)
                .setMediaView(mvAdMedia)
                .setPriceView(tvAdPrice)
                .setReviewCountView(tvAdAppReviewCount)
                .setSponsoredView(tvAdSponsored)
                .setTitleView(tvAdTitle)
                .setWarningView(tvAdWarning)
                .setRatingView(rbAdAppRating)
                .build()
            nativeAppAdViewBinder = NativeAdViewBinder.Builder(adView)
                .setAgeView(tvAdAge)
                .setBodyView(tvAdAppBody)
                .setCallToActionView(btnAdCallToAction)
                .setDomainView(tvAdDomain)
                .setFaviconView(ivAdFavicon)
                .setFeedbackView(btnAdFeedback)
                .setIconView(ivAdAppIcon)
                .setMediaView(mvAdMedia)
                .setPriceView(tvAdAppPrice)
                .setReviewCountView(tvAdAppReviewCount)
                .setSponsoredView(tvAdSponsored)
                .setTitleView(tvAdAppTitle)
                .setWarningView(tvAdWarning)
                .setRatingView(rbAdAppRating)
                .build()
        }
    }

    /**
     * The SDK fills the views of the chosen binder first; bindCommonInfo then overwrites texts and
     * visibility, so it must run after bindNativeAd.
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
     * Sets the visibility, texts, sizes and constraints of every view from the assets. The order
     * matters: later steps read visibility set by earlier ones, and the experiment group block
     * overrides earlier choices.
     */
    private fun bindCommonInfo(ad: NativeAd) = with(binding) {
        val assets: NativeAdAssets = ad.adAssets
        val iconImage: NativeAdImage? = assets.image
        val media: NativeAdMedia? = assets.media
        val adType: NativeAdType = ad.adType
        val isAppInstall = adType == NativeAdType.APP_INSTALL
        // The favicon and icon bitmaps are read right after this call, and a null bitmap is
        // treated as a missing image.
        ad.loadImages()
        val favicon: NativeAdImage? = assets.favicon
        val favImage: Bitmap? = favicon?.bitmap
        val icon: NativeAdImage? = assets.icon
        val image: Bitmap? = icon?.bitmap
        // Reset to visible first because a recycled holder may have hidden it for a previous ad.
        // When a favicon bitmap exists, the image set by the SDK binding is left as is.
        ivAdFavicon.isVisible = true
        // Without a favicon the app icon is shown in its place, if there is one
        if (favImage == null) {
            if (image != null) {
                ivAdFavicon.setImageDrawable(BitmapDrawable(image))
            } else {
                ivAdFavicon.isVisible = false
            }
        }
        // The separator is only shown when there is an age text to separate.
        tvAdSponsoredSeparator.isVisible = !assets.age.isNullOrBlank()
        tvAdAge.text = assets.age ?: ""
        tvAdAge.isVisible = !assets.age.isNullOrBlank()
        // A blank or null sponsored text falls back to the app's own sponsored string.
        if (assets.sponsored.isNullOrBlank()) {
            tvAdSponsored.text = this@YandexSliderAdExpHolder.context.getString(R.string.sponsored)
        } else {
            tvAdSponsored.text = assets.sponsored
        }
        btnAdFeedback.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_more
            )
        )
        btnAdFeedback.foreground = ContextCompat.getDrawable(
            context,
            R.drawable.page_more_background
        )
        btnAdFeedback.isVisible = assets.isFeedbackAvailable
        tvAdDomain.isVisible = !assets.domain.isNullOrBlank()
        tvAdDomain.text = assets.domain ?: ""
        // These lines set the default split by ad type; each field below may hide its own view
        // again when its asset is blank.
        clAppInfo.isVisible = isAppInstall
        tvAdAppTitle.isVisible = isAppInstall
        tvAdAppBody.isVisible = isAppInstall
        clMainInfo.isVisible = !isAppInstall
        tvAdTitle.isVisible = !isAppInstall
        tvAdBody.isVisible = !isAppInstall
        if (isAppInstall) {
            tvAdAppTitle.text = assets.title ?: ""
            tvAdAppTitle.isVisible = !assets.title.isNullOrBlank()
            tvAdAppBody.isVisible = !assets.body.isNullOrBlank()
            tvAdAppBody.text = assets.body ?: ""
            if (image == null) {
                ivAdAppIcon.setImageResource(R.drawable.placeholder_icon)
            }
            rbAdAppRating.isVisible = assets.rating != null
            tvAdAppRating.isVisible = assets.rating != null
            rbAdAppRating.rating = assets.rating ?: 0f
            tvAdAppRating.text = assets.rating?.toString() ?: ""
            // Review count without spaces and surrounding control characters
            val reviewCount = assets.reviewCount?.replace(" ", "")?.trim { it <= ' ' }
            // Example: "1 234" becomes "1234", which is all digits, so the plural label for 1234
            // is used. For "1.2K" the label is empty, but the count views below still show because
            // they only check for non-null.
            val reviewCountStr = if (!reviewCount.isNullOrBlank() && TextUtils.isDigitsOnly(
                    reviewCount
                )
            ) {
                context.resources.getQuantityString(
                    R.plurals.reviews,
                    reviewCount.toInt()
                )
            } else ""
            tvAdAppReviewCount.isVisible = reviewCount != null
            tvAdAppReview.isVisible = reviewCount != null
            // The app branch shows the raw asset, so "1 234" keeps its space here, while the other
            // branch shows the cleaned value.
            tvAdAppReviewCount.text = assets.reviewCount ?: ""
            tvAdAppReview.text = reviewCountStr
            tvAdAppPrice.isVisible = !assets.price.isNullOrBlank()
            tvAdAppPrice.text = assets.price ?: ""
        } else {
            tvAdTitle.text = assets.title ?: ""
            tvAdTitle.isVisible = !assets.title.isNullOrBlank()
            tvAdBody.isVisible = !assets.body.isNullOrBlank()
            tvAdBody.text = assets.body ?: ""
            tvAdPrice.isVisible = !assets.price.isNullOrBlank()
            tvAdPrice.text = assets.price ?: ""
            ivAdRating.isVisible = assets.rating != null
            tvAdRating.isVisible = assets.rating != null
            tvAdRating.text = assets.rating?.toString() ?: ""
            // Review count without spaces and surrounding control characters
            val reviewCount = assets.reviewCount?.replace(" ", "")?.trim { it <= ' ' }
            val reviewCountStr = if (!reviewCount.isNullOrBlank() && TextUtils.isDigitsOnly(
                    reviewCount
                )
            ) {
                context.resources.getQuantityString(
                    R.plurals.reviews,
                    reviewCount.toInt()
                )
            } else ""
            tvAdReviewCount.isVisible = reviewCount != null
            tvAdReview.isVisible = reviewCount != null
            tvAdReviewCount.text = reviewCount ?: ""
            tvAdReview.text = reviewCountStr
            // Overrides the earlier visibility: the main info block hides when none of price,
            // rating or review count is visible.
            clMainInfo.isVisible =
                tvAdPrice.isVisible || tvAdRating.isVisible || tvAdReviewCount.isVisible
        }
        btnAdCallToAction.isVisible = !assets.callToAction.isNullOrBlank()
        btnAdCallToAction.text = assets.callToAction ?: ""
        tvAdWarning.isVisible = !assets.warning.isNullOrBlank()
        tvAdWarning.text = assets.warning ?: ""
        // tvAdTitle can only be visible in the non-app branch. When the card is gone, the age and
        // its separator are hidden with it so they do not appear alone.
        cardAdFavicon.isVisible = favImage != null || tvAdTitle.isVisible ||
                tvAdSponsored.isVisible || tvAdDomain.isVisible
        if (cardAdFavicon.isGone) {
            tvAdSponsoredSeparator.isGone = true
            tvAdAge.isGone = true
        }
        // The media area shows when either an image asset or a media asset exists.
        mvAdMediaContainer.isVisible = iconImage != null || media != null
        val adIconSize: Int
        val adImageHeight: Int
        // Layout sizes depend on the slide banner experiment group
        if (ExperimentManager.isSlideBannerGroupB(context)) {
            // Group B hides the favicon card, both bodies, the main info block and all app rating
            // and review views, overriding the choices made above, and uses the normal icon size
            // and the large image height.
            cardAdFavicon.isGone = true
            tvAdBody.isGone = true
            tvAdAppBody.isGone = true
            clMainInfo.isGone = true
            rbAdAppRating.isGone = true
            tvAdAppRating.isGone = true
            tvAdAppReviewCount.isGone = true
            tvAdAppReview.isGone = true
            adIconSize = context.resources.getDimensionPixelSize(R.dimen.normal_participant_logo_height)
            val verticalPadding = context.resources.getDimensionPixelSize(R.dimen.ad_app_padding_vertical_no_text)
            val horizontalPadding = context.resources.getDimensionPixelSize(R.dimen.ad_app_padding_horizontal)
            clAppInfo.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            adImageHeight = context.resources.getDimensionPixelSize(R.dimen.ad_image_large_height)
        } else if (ExperimentManager.isSlideBannerGroupC(context)) {
            // Group C hides nothing extra, so the visibility set above stands, and uses the small
            // icon size, the normal image height and the small vertical padding.
            adIconSize = context.resources.getDimensionPixelSize(R.dimen.small_participant_logo_height)
            val verticalPadding = context.resources.getDimensionPixelSize(R.dimen.ad_app_padding_vertical_small)
            val horizontalPadding = context.resources.getDimensionPixelSize(R.dimen.ad_app_padding_horizontal)
            clAppInfo.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            adImageHeight = context.resources.getDimensionPixelSize(R.dimen.ad_image_normal_height)
        } else {
            // Any other group hides the main body and the app rating and review views and uses the
            // very small icon and image sizes.
            tvAdBody.isGone = true
            rbAdAppRating.isGone = true
            tvAdAppRating.isGone = true
            tvAdAppReviewCount.isGone = true
            tvAdAppReview.isGone = true
            adIconSize = context.resources.getDimensionPixelSize(R.dimen.very_small_participant_logo_height)
            val verticalPadding = context.resources.getDimensionPixelSize(R.dimen.ad_app_padding_vertical_no_text)
            val horizontalPadding = context.resources.getDimensionPixelSize(R.dimen.ad_app_padding_horizontal)
            clAppInfo.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            adImageHeight = context.resources.getDimensionPixelSize(R.dimen.ad_image_very_small_height)
        }
        // The app icon card is made square with the side length chosen by the experiment group.
        with(cardAdAppIcon.layoutParams as ConstraintLayout.LayoutParams) {
            width = adIconSize
            height = adIconSize
            cardAdAppIcon.layoutParams = this
        }
        with(adContainer.layoutParams as ViewGroup.MarginLayoutParams) {
            // A single ad wraps its content height when there is no media, otherwise it uses the
            // image height. In slider mode every slide gets the fixed image height, and the spacer
            // shows only when the media area is hidden.
            if (isSingleAd == true) {
                spaceMainInfo.isGone = true
                height = if (!mvAdMediaContainer.isVisible) ViewGroup.LayoutParams.WRAP_CONTENT else adImageHeight
                adContainer.layoutParams = this
            } else {
                spaceMainInfo.isGone = mvAdMediaContainer.isVisible
                height = adImageHeight
                adContainer.layoutParams = this
            }
        }
        // The app price is anchored to the parent end when the rating bar is visible, and to the
        // parent start otherwise.
        with(tvAdAppPrice.layoutParams as ConstraintLayout.LayoutParams) {
            if (rbAdAppRating.isVisible) {
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.UNSET
            } else {
                endToEnd = ConstraintLayout.LayoutParams.UNSET
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }
            tvAdAppPrice.layoutParams = this
        }
    }

    /**
     * Collapses the row to zero height so the list reserves no space for it. The visibility guard
     * skips repeated relayouts when the view is already hidden.
     */
    private fun hideView() {
        if (adView.isVisible) {
            adView.isVisible = false
            adView.layoutParams.height = 0
            adView.requestLayout()
        }
    }

    @SuppressLint("LogNotTimber")
    private fun initListeners(ad: NativeAd) {
        // Without an adListener no event listener is attached to the ad at all.
        if (adListener == null) return
        try {
            // These are captured by the listener object: they stay empty until an impression is
            // parsed, so clicks before that report empty currency and revenue.
            var currency = ""
            var revenue = ""
            // The time when the listener was attached, passed along with each impression.
            val startTime = System.currentTimeMillis()
            ad.setNativeAdEventListener(object : ClosableNativeAdEventListener {

                override fun onAdClicked() {
                    item?.nativeAdInfo?.let { info ->
                        adListener.onAdClicked(
                            info, absoluteAdapterPosition, currency, revenue
                        )
                    }
                }

                override fun onLeftApplication() {

                }

                override fun onReturnedToApplication() {

                }

                // Marks the ad as watched, then reads currency and revenue from the raw impression
                // JSON. Null raw data gives an empty string, which fails to parse.
                override fun onImpression(impressionData: ImpressionData?) {
                    item?.nativeAdInfo?.let { info ->
                        info.isAdWatched = true
                        try {
                            val json: JSONObject?
                            json = JSONObject(impressionData?.rawData ?: "")
                            currency = json.getString("currency")
                            revenue = json.getString("revenue")
                            adListener.onAdImpression(
                                info, absoluteAdapterPosition, currency, revenue, startTime
                            )
                        } catch (e: JSONException) {
                            // On failure the listener still gets an impression, with "impressed"
                            // in place of the currency. If currency parsed but revenue did not,
                            // the parsed currency is kept for later clicks while revenue stays as
                            // before.
                            e.printStackTrace()
                            adListener.onAdImpression(
                                info, absoluteAdapterPosition, "impressed", revenue, startTime
                            )
                        }
                    }
                }

                // Called through ClosableNativeAdEventListener; forwards the close to the listener
                // with the current position.
                override fun closeNativeAd() {
                    item?.nativeAdInfo?.let { info ->
                        adListener.onAdClosed(info, absoluteAdapterPosition)
                    }
                }
            })
        } catch (e: NativeAdException) {
            // The exception is only logged at debug level under LOG_TAG, and the ad stays bound
            // without an event listener.
            e.message?.let { Log.d(LOG_TAG, it) }
        }
    }

    /**
     * Restores the height to WRAP_CONTENT after hideView and re-arms the shown listener for the
     * next visible layout.
     */
    private fun showView() {
        if (!adView.isVisible) {
            adView.isVisible = true
            adView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            adView.requestLayout()
        }
        // Removing before adding keeps a single registration when the holder is rebound many
        // times.
        itemView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        itemView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the mode makes the next setIsSingleAd apply the width again.
        isSingleAd = null
    }

    /**
     * In slider mode the width is the screen width minus 40 dp; for example, a 1080 px screen
     * where 40 dp is 105 px gives 975 px. A single ad matches its parent. Layout params change
     * only when the mode is new or unset, but the mode is recorded every time.
     */
    fun setIsSingleAd(isSingle: Boolean) {
        if (isSingleAd == null || isSingleAd != isSingle) {
            with(binding) {
                val layoutParams = root.layoutParams
                if (!isSingle) {
                    layoutParams.width =
                        context.resources.displayMetrics.widthPixels - ViewUtils.dpToPx(context, 40f)
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                root.layoutParams = layoutParams
            }
        }
        isSingleAd = isSingle
    }

    /**
     * Picks the ad info, then either shows and binds a simple Yandex ad or hides the row.
     */
    override fun update(item: YandexAdWrapper?) {
        super.update(item)
        item?.let {
            // When the wrapper has no info yet, it is looked up in the cache by adId; the result
            // may still be null.
            item.nativeAdInfo ?: item.adId.let {
                item.nativeAdInfo = adsCache?.getNativeAdInfo(item.adId)
            }
            item.nativeAdInfo?.let { info ->
                item.adId = info.adId
                val ad: YandexNativeAd? = info.yandexAd
                // Only the simple ad variant is displayed; any other value, including null, hides
                // the row.
                if (ad is YandexNativeAd.YandexSimpleAd) {
                    showView()
                    bindAd(ad.nativeAd)
                    initListeners(ad.nativeAd)
                } else {
                    hideView()
                }
            } ?: run {
                // On a cache miss the wrapper is handed to the cache and the row stays hidden for
                // now.
                adsCache?.loadTo(item)
                hideView()
            }
        } ?: hideView()
    }

    companion object {

        /**
         * Tag used when logging NativeAdException messages.
         */
        const val LOG_TAG = "AdsError"
    }
}
