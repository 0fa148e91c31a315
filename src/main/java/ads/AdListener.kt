package ads

import ru.brilaro.android.model.ads.NativeAdInfo

/**
 * What a native ad row reports about one ad of a slider: shown on screen, clicked, impression
 * counted (with its currency and revenue), closed by the user.
 */
interface AdListener {
    fun onAdShown(adInfo: NativeAdInfo, listPosition: Int)

    fun onAdClicked(adInfo: NativeAdInfo, listPosition: Int, currency: String, revenue: String)

    fun onAdImpression(adInfo: NativeAdInfo, listPosition: Int, currency: String, revenue: String, startTime: Long)

    fun onAdClosed(adInfo: NativeAdInfo, listPosition: Int)
}
