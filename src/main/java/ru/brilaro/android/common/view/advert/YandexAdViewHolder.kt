/*
 * Renders one Yandex native ad inside a list or slider row and reports its clicks, impressions and
 * closes to an optional listener. bindItem takes the ad either from the item's wrapper or from the
 * cache, and hides the row while no ad is available. For a simple Yandex ad it calls bindAd: a
 * per-type visibility pass, then bindCommonInfo to fill and size the views from the assets, then
 * the SDK binding through the binder built once in init. The slider flag fixes text and icon sizes
 * at construction. setIsSingleAd and onDetach share the isSingleAd state that controls the row and
 * media sizing.
 */
package ru.brilaro.android.common.view.advert

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.briletec.utils.ViewUtils
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.nativeads.ClosableNativeAdEventListener
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdException
import com.yandex.mobile.ads.nativeads.NativeAdType
import com.yandex.mobile.ads.nativeads.NativeAdView
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import ads.AdListener
import org.json.JSONException
import org.json.JSONObject
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.databinding.ItemYandexAdBinding
import ru.brilaro.android.model.ads.NativeAdCache
import ru.brilaro.android.model.ads.YandexNativeAd
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.utils.PostLayoutUtils

/**
 * containerView must inflate to a NativeAdView root, because init assigns binding.root straight to
 * adView. isInSlider is fixed for the holder's lifetime and picks every text and icon size in
 * initViews.
 */
class YandexAdViewHolder(
    override val containerView: View,
    private val adsCache: NativeAdCache?,
    private val adListener: AdListener?,
    private val withRecycle: Boolean,
    private val isInSlider: Boolean
) : UniversalViewHolder<AdItem>(containerView) {

    companion object {
        const val LOG_TAG = "AdsError"
    }

    private val binding by viewBinding(ItemYandexAdBinding::class.java)
    private val adView: NativeAdView

    /**
     * Null means no layout has been applied yet, so the next setIsSingleAd call always rewrites
     * the row and media container sizes; onDetach resets it to null.
     */
    private var isSingleAd: Boolean? = null

    /**
     * Kept so the ad event listener reads the item that is bound when the callback fires, not the
     * one bound when the listener was set.
     */
    private var item: AdItem? = null

    /**
     * Built once per holder and reused on every bind, so the view mapping must not depend on the
     * ad type.
     */
    private var nativeAdViewBinder: NativeAdViewBinder

    init {
        // adView must be set before initViews and the binder, since both read the root's layout
        // params and views.
        adView = binding.root
        initViews()
        with(binding) {
            root.setPadding(
                PostLayoutUtils.getExtraPadding(context),
                root.paddingTop,
                PostLayoutUtils.getExtraPadding(context),
                root.paddingBottom
            )
            tvAdBody.typeface =
                ResourcesCompat.getFont(context, Settings.getInstance().fontStyle.font)
        }

        // Maps each layout view to the matching SDK asset slot; bindAd passes it to
        // NativeAd.bindNativeAd after our own visibility pass.
        nativeAdViewBinder = NativeAdViewBinder.Builder(adView)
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
     * Order matters: the type-specific methods set broad visibility, bindCommonInfo then overrides
     * it per asset, and the SDK binding runs last so it fills text into views whose layout is
     * already settled.
     */
    private fun bindAd(ad: NativeAd) {
        when (ad.adType) {
            NativeAdType.CONTENT -> bindContentAd()
            NativeAdType.APP_INSTALL -> bindAppInstallAd()
            NativeAdType.MEDIA -> bindImageAd()
        }
        bindCommonInfo(ad)
        ad.bindNativeAd(nativeAdViewBinder)
    }

    private fun bindAppInstallAd() {
        with(binding) {
            setAppAdViewsVisibility(true)
            setServiceAdViewsVisibility(false)
            cardAdAppIcon.visibility = View.VISIBLE
            ivAdAppIcon.visibility = View.VISIBLE
            cardAdFavicon.visibility = View.VISIBLE
            ivAdFavicon.visibility = View.VISIBLE
        }
    }

    /**
     * Fills and sizes the views from the ad's assets. Each view is shown only if its asset is
     * present, with app-install ads using the tvAdApp* views and other types using the plain
     * views.
     */
    private fun bindCommonInfo(ad: NativeAd) = with(binding) {
        val assets = ad.adAssets
        val image = assets.image
        val video = assets.media
        val isAppInstall = ad.adType == NativeAdType.APP_INSTALL
        ad.loadImages()

        // A rating shows on only one of the two rating pairs, chosen by isAppInstall; with no
        // rating both pairs are hidden.
        assets.rating?.let {
            ivAdAppRating.visibility = if (isAppInstall) View.VISIBLE else View.GONE
            tvAdAppRating.visibility = if (isAppInstall) View.VISIBLE else View.GONE
            ivAdRating.visibility = if (!isAppInstall) View.VISIBLE else View.GONE
            tvAdRating.visibility = if (!isAppInstall) View.VISIBLE else View.GONE
            tvAdAppRating.text = it.toString()
            tvAdRating.text = it.toString()
        } ?: {
            ivAdAppRating.visibility = View.GONE
            tvAdAppRating.visibility = View.GONE
            ivAdRating.visibility = View.GONE
            tvAdRating.visibility = View.GONE
        }()
        tvAdBody.visibility = if (assets.body.isNullOrBlank()) View.GONE else View.VISIBLE

        tvAdSponsoredSeparator.visibility = if (assets.age.isNullOrBlank()) View.GONE else View.VISIBLE
        tvAdAge.visibility = if (assets.age.isNullOrBlank()) View.GONE else View.VISIBLE
        // Only the text is replaced here; the sponsored view keeps whatever visibility the
        // type-specific pass gave it.
        if (assets.sponsored.isNullOrBlank()) {
            tvAdSponsored.text = context.getString(R.string.ad_sponsored_default)
        }

        // Stays the raw asset value unless the app-install branch below cleans it; the price bias
        // further down reads this value.
        var reviewCount: String? = assets.reviewCount
        if (isAppInstall && !assets.reviewCount.isNullOrBlank()) {
            tvAdAppReviewCount.visibility = View.VISIBLE
            tvAdAppReview.visibility = View.VISIBLE
            // Spaces are stripped so grouped numbers still count as digits, e.g. "1 234" becomes
            // "1234", which selects the plural form for 1234. Anything else non-numeric leaves the
            // label empty while the count view stays visible.
            val clearReviewCountString = assets.reviewCount.replace(" ", "").trim { it <= ' ' }
            tvAdAppReview.text = when {
                clearReviewCountString.isNotBlank()
                        && TextUtils.isDigitsOnly(clearReviewCountString) -> {
                    val reviewCountValue = clearReviewCountString.toInt()
                    context.resources.getQuantityString(R.plurals.ad_rate_count, reviewCountValue)
                }
                else -> ""
            }
            reviewCount = clearReviewCountString
        } else {
            tvAdAppReviewCount.visibility = View.GONE
            tvAdAppReview.visibility = View.GONE
        }

        tvAdPrice.visibility = View.GONE
        tvAdAppPrice.visibility = View.GONE
        // The bias pushes the price to the left edge (0.0) when there is no review count and to
        // the right edge (1.0) when one shares the row.
        if (!assets.price.isNullOrBlank()) {
            tvAdAppPrice.visibility = if (isAppInstall) View.VISIBLE else View.GONE
            tvAdPrice.visibility = if (!isAppInstall) View.VISIBLE else View.GONE
            if (isAppInstall) {
                val tvAdAppPriceParams = tvAdAppPrice.layoutParams as ConstraintLayout.LayoutParams
                tvAdAppPriceParams.horizontalBias = if (reviewCount.isNullOrBlank()) 0.0f else 1.0f
                tvAdAppPrice.layoutParams = tvAdAppPriceParams
            } else {
                tvAdPrice.text = assets.price
                val tvAdPriceParams = tvAdPrice.layoutParams as ConstraintLayout.LayoutParams
                tvAdPriceParams.horizontalBias = if (reviewCount.isNullOrBlank()) 0.0f else 1.0f
                tvAdPrice.layoutParams = tvAdPriceParams
            }
        }

        btnAdFeedback.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_x))
        btnAdFeedback.foreground = ContextCompat.getDrawable(context, R.drawable.ic_selectable_item_background)
        btnAdFeedback.visibility = if (assets.isFeedbackAvailable) View.VISIBLE else View.GONE
        btnAdCallToAction.visibility = if (assets.callToAction.isNullOrBlank()) View.GONE else View.VISIBLE

        // The favicon slot falls back to the app icon and then to a default drawable; the app icon
        // view gets the default only when no icon bitmap exists.
        val faviconImage = assets.favicon?.bitmap
        val iconImage = assets.icon?.bitmap
        faviconImage ?: let {
            iconImage?.let { icon ->
                ivAdFavicon.setImageBitmap(icon)
            } ?: run {
                ivAdFavicon.setImageResource(R.drawable.ic_default_app_icon)
            }
        }
        iconImage ?: let {
            ivAdAppIcon.setImageResource(R.drawable.ic_default_app_icon)
        }

        tvAdAppTitle.visibility = if (isAppInstall && !assets.title.isNullOrBlank()) View.VISIBLE else View.GONE
        tvAdTitle.visibility = if (!isAppInstall && !assets.title.isNullOrBlank()) View.VISIBLE else View.GONE
        if (!isAppInstall && !assets.title.isNullOrBlank()) tvAdTitle.text = assets.title

        val mediaContainerLp = mvAdMediaContainer.layoutParams as ConstraintLayout.LayoutParams

        // This check must run before the title and domain fallbacks below, which force both views
        // visible; it uses their real state to decide whether the header row collapses and the
        // media loses its top margin.
        if (faviconImage == null
            && tvAdTitle.visibility != View.VISIBLE
            && tvAdSponsored.visibility != View.VISIBLE
            && tvAdDomain.visibility != View.VISIBLE) {
            mediaContainerLp.topMargin = 0
            cardAdFavicon.visibility = View.GONE
            tvAdSponsoredSeparator.visibility = View.GONE
            tvAdAge.visibility = View.GONE
        } else {
            mediaContainerLp.topMargin = context.resources.getDimension(R.dimen.margin_large).toInt()
            cardAdFavicon.visibility = View.VISIBLE
        }

        // The title and domain are never left hidden: an empty one shows the default sponsored
        // string.
        if (tvAdTitle.visibility != View.VISIBLE) {
            tvAdTitle.visibility = View.VISIBLE
            tvAdTitle.setText(R.string.ad_sponsored_default)
        }

        if (tvAdDomain.visibility != View.VISIBLE) {
            tvAdDomain.visibility = View.VISIBLE
            tvAdDomain.setText(R.string.ad_sponsored_default)
        }

        mvAdMediaContainer.layoutParams = mediaContainerLp
        // Fallback ratio for when the image or video gives no usable size; 1 gives a square media
        // area.
        val aspectRatio = AdAspectRatio(assets).aspectRatio?.toFloat() ?: 1f

        image?.let {
            mvAdMediaContainer.visibility = View.VISIBLE
            // In a slider with several ads the media size comes from setIsSingleAd's layout
            // instead, so it is not computed here.
            if (!isInSlider || isSingleAd == true) {
                val ratio = when {
                    // Ratio is height over width, e.g. a 1200×800 image gives 0.667, so a 1000 px
                    // wide slot becomes 666 px tall.
                    it.height > 0 && it.width > 0 -> it.height.toFloat() / image.width
                    else -> aspectRatio
                }
                setMediaSize(ratio)
            }
        } ?: video?.let {
            mvAdMediaContainer.visibility = View.VISIBLE
            if (!isInSlider || isSingleAd == true) {
                val ratio = when {
                    // The video ratio is inverted to height over width, e.g. 1.5 gives 0.667,
                    // matching the image branch.
                    it.aspectRatio > 0f -> 1f / it.aspectRatio
                    else -> aspectRatio
                }
                setMediaSize(ratio)
            }
        } ?: run { mvAdMediaContainer.visibility = View.GONE }

    }

    private fun bindContentAd() {
        with(binding) {
            setAppAdViewsVisibility(false)
            setServiceAdViewsVisibility(true)
            cardAdFavicon.visibility = View.VISIBLE
            ivAdFavicon.visibility = View.VISIBLE
        }
    }

    private fun bindImageAd() {
        with(binding) {
            setAppAdViewsVisibility(false)
            setServiceAdViewsVisibility(true)
            btnAdCallToAction.visibility = View.VISIBLE
            cardAdFavicon.visibility = View.VISIBLE
            ivAdFavicon.visibility = View.VISIBLE
        }
    }

    /**
     * Only list ads that already have loaded info are checked in the cache; slider ads are
     * skipped.
     */
    private fun checkAdWatched() {
        if (!isInSlider && item?.wrapper?.nativeAdInfo != null) {
            item?.wrapper?.adId?.let { adsCache?.checkAdWatched(it) }
        }
    }

    /**
     * Same conditions as checkAdWatched; onDetach calls it second, so the watched check still sees
     * the ad info before the wrapper is cleared.
     */
    private fun clearAd() {
        if (!isInSlider && adsCache != null && item?.wrapper?.nativeAdInfo != null) {
            item?.wrapper?.clear()
        }
    }

    /**
     * A zero height, together with GONE, keeps an empty row from taking space in the list until
     * showView restores it.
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
                ad.setNativeAdEventListener(object : ClosableNativeAdEventListener {
                    // Filled by the first parsed impression and reused for clicks, so a click
                    // before any impression reports empty strings.
                    private var currency = ""
                    private var revenue = ""
                    // Taken when the listener is created, i.e. at bind time, and sent as the
                    // impression's start time.
                    private var impressionGeneration = System.currentTimeMillis()

                    override fun onAdClicked() {

                        item?.wrapper?.nativeAdInfo?.let {
                            adListener.onAdClicked(
                                it,
                                absoluteAdapterPosition,
                                currency,
                                revenue
                            )
                        }
                    }

                    override fun onImpression(data: ImpressionData?) {
                        item?.wrapper?.nativeAdInfo?.let {
                            it.isAdWatched =true
                            // When the raw impression data cannot be parsed or lacks either key,
                            // the catch still reports the impression, with "impressed" as the
                            // currency and whatever revenue was last stored.
                            try {
                                val jsonObject = JSONObject(data?.rawData ?: "")
                                currency = jsonObject.getString("currency")
                                revenue = jsonObject.getString("revenue")
                                adListener.onAdImpression(
                                    it,
                                    absoluteAdapterPosition,
                                    currency = currency,
                                    revenue = revenue,
                                    startTime = impressionGeneration
                                )
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                adListener.onAdImpression(
                                    it,
                                    absoluteAdapterPosition,
                                    currency = "impressed",
                                    revenue = revenue,
                                    startTime = impressionGeneration
                                )
                            }
                        }
                    }

                    override fun onLeftApplication() {
                    }

                    override fun onReturnedToApplication() {
                    }

                    // Closing is only forwarded; removing the row is left to the listener.
                    override fun closeNativeAd() {
                        item?.wrapper?.nativeAdInfo?.let {
                            adListener.onAdClosed(it, absoluteAdapterPosition)
                        }
                    }
                })
            } catch (ex: NativeAdException) {
                ex.message?.let {
                    Log.d(LOG_TAG, it)
                }
            }
        }
    }

    /**
     * Runs once from init. Every size choice depends on isInSlider, e.g. the app icon is 60 dp in
     * a slider and 80 dp in a list.
     */
    private fun initViews() = with(binding) {

        val lp = root.layoutParams
        // A slider card gets a fixed 450 dp height, and a list row wraps its content.
        lp.height = if (isInSlider) ViewUtils.dpToPx(context, 450f) else ViewGroup.LayoutParams.WRAP_CONTENT
        root.layoutParams = lp

        tvAdDomain.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(if (isInSlider) R.dimen.text_regular else R.dimen.text_default))
        tvAdSponsored.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(if (isInSlider) R.dimen.text_small else R.dimen.text_regular))
        tvAdSponsoredSeparator.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(if (isInSlider) R.dimen.text_regular else R.dimen.text_default))
        tvAdAge.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(if (isInSlider) R.dimen.text_regular else R.dimen.text_default))

        tvAdTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(if (isInSlider) R.dimen.text_large else R.dimen.text_larger))
        tvAdAppReviewCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(if (isInSlider) R.dimen.text_small else R.dimen.text_regular))
        tvAdAppReview.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(if (isInSlider) R.dimen.text_small else R.dimen.text_regular))
        tvAdAppTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(if (isInSlider) R.dimen.text_default else R.dimen.text_large))
        tvAdAppRating.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(if (isInSlider) R.dimen.text_regular else R.dimen.text_default))
        tvAdAppPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(if (isInSlider) R.dimen.text_regular else R.dimen.text_default))
        tvAdBody.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(if (isInSlider) R.dimen.text_default else R.dimen.text_large))

        tvAdBody.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(if (isInSlider) R.dimen.text_default else R.dimen.text_large)
        )

        tvAdRating.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(if (isInSlider) R.dimen.text_default else R.dimen.text_large))
        tvAdPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(if (isInSlider) R.dimen.text_default else R.dimen.text_large))
        btnAdCallToAction.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(if (isInSlider) R.dimen.text_regular else R.dimen.text_default))
        tvAdWarning.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(if (isInSlider) R.dimen.text_regular else R.dimen.text_default))
        val iconLayoutParams = ivAdAppIcon.layoutParams
        iconLayoutParams.width = ViewUtils.dpToPx(context, if (isInSlider) 60f else 80f)
        iconLayoutParams.height = ViewUtils.dpToPx(context, if (isInSlider) 60f else 80f)
        ivAdAppIcon.layoutParams = iconLayoutParams
    }

    private fun setAppAdViewsVisibility(show: Boolean) {
        with(binding) {
            cardAdAppIcon.visibility = if (show) View.VISIBLE else View.GONE
            tvAdAppReviewCount.visibility = if (show) View.VISIBLE else View.GONE
            tvAdAppReview.visibility = if (show) View.VISIBLE else View.GONE
            tvAdAppTitle.visibility = if (show) View.VISIBLE else View.GONE
            ivAdAppRating.visibility = if (show) View.VISIBLE else View.GONE
            tvAdAppRating.visibility = if (show) View.VISIBLE else View.GONE
            tvAdAppPrice.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Sizes the media view from a height-over-width ratio. The width is the screen width minus the
     * side padding on both sides, capped at the screen height in landscape.
     */
    private fun setMediaSize(ratio: Float) {
        val adMediaContainer = binding.mvAdMediaContainer
        val orientation = context.resources.configuration.orientation
        val screenHeight = context.resources.displayMetrics.heightPixels
        val mediaWidth = context.resources.displayMetrics.widthPixels - (PostLayoutUtils.getExtraPadding(context) * 2)
        // In landscape the media is limited by the screen height
        var width = if (orientation == Configuration.ORIENTATION_LANDSCAPE
            && mediaWidth > screenHeight
        ) screenHeight else mediaWidth
        var height = (width * ratio).toInt()
        val params = adMediaContainer.layoutParams as ConstraintLayout.LayoutParams
        // Clamps to the container's max height and shrinks the width to keep the ratio, e.g. width
        // 1000 and ratio 1.0 against a max of 800 give 800×800.
        if (height > params.matchConstraintMaxHeight) {
            val targetRatio = params.matchConstraintMaxHeight / height
            width = (params.matchConstraintMaxHeight / ratio).toInt()
            height = params.matchConstraintMaxHeight
        }

        binding.mvAdMedia.layoutParams = binding.mvAdMedia.layoutParams.apply {
            this.width = width
            this.height = height
        }
    }

    private fun setServiceAdViewsVisibility(show: Boolean) {
        with(binding) {
            tvAdTitle.visibility = if (show) View.VISIBLE else View.GONE
            tvAdPrice.visibility = if (show) View.VISIBLE else View.GONE
            ivAdRating.visibility = if (show) View.VISIBLE else View.GONE
            tvAdRating.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Restores WRAP_CONTENT height after hideView set it to 0; skipped when already visible, so
     * repeated binds do not request a layout.
     */
    private fun showView() {
        if (adView.visibility != View.VISIBLE) {
            adView.visibility = View.VISIBLE
            adView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            adView.requestLayout()
        }
    }

    /**
     * The cache check and clear happen only for holders created with withRecycle. isSingleAd is
     * reset on every detach so the next bind reapplies sizing.
     */
    override fun onDetach() {
        super.onDetach()
        if (withRecycle) {
            checkAdWatched()
            clearAd()
        }
        isSingleAd = null
    }

    fun setIsSingleAd(isSingleAd: Boolean) {
        // Layout params are rewritten only on the first call or when the value changes, avoiding a
        // relayout on every bind.
        if (this.isSingleAd == null || this.isSingleAd != isSingleAd) {
            val rootLp = with(binding.root) { layoutParams }
            val mediaContainerLp = with(binding.mvAdMediaContainer) { layoutParams }

            if (!isSingleAd) {
                // A multi-ad slider card takes 75% of the screen width, e.g. 810 px on a 1080 px
                // screen. A media container height of 0 lets its constraints size it.
                rootLp.width = (context.resources.displayMetrics.widthPixels * 0.75f).toInt()
                rootLp.height = ViewUtils.dpToPx(context, 450f)
                mediaContainerLp.height = 0
            } else {
                rootLp.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                rootLp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                mediaContainerLp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }
            with(binding.root) {
                layoutParams = rootLp
            }
            with(binding.mvAdMediaContainer) {
                layoutParams = mediaContainerLp
            }
        }
        this.isSingleAd = isSingleAd
    }

    /**
     * Ad info comes first from the wrapper and then from the cache by id. The id is copied back so
     * later cache calls use the resolved ad's id.
     */
    override fun bindItem(item: AdItem) {
        this.item = item
        val adInfo = item
            .wrapper
            .nativeAdInfo
            ?: adsCache
                ?.getNativeAdInfo(item.wrapper.adId)
        adInfo?.let { nativeAdInfo ->
            item.wrapper.adId = nativeAdInfo.adId
            // Only simple Yandex ads are shown; any other variant hides the row.
            when(val yandexAd = nativeAdInfo.yandexAd) {
                is YandexNativeAd.YandexSimpleAd -> {
                    showView()
                    bindAd(yandexAd.nativeAd)
                    // The listener is attached after binding, for the same NativeAd that was just
                    // bound.
                    initListeners(yandexAd.nativeAd)
                }
                else -> hideView()
            }
        } ?: let {
            // With no ad yet, the cache is asked to load into this wrapper and the row stays
            // hidden until a later bind finds the info.
            adsCache?.loadTo(item.wrapper)
            hideView()
        }
    }

    /**
     * Used as the view type for this holder, so it must be unique among the adapter's holders.
     */
    override val type: Int get() = R.layout.item_yandex_ad

}
