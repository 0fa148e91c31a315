/*
 * Attaches a Mintegral campaign to a bound native ad view and later detaches it. render builds a
 * Mintegral media view for the campaign. If the binder has a media view, render wraps it with that
 * view and with an ad choice view, then registers the ad view and its clickable views. clean
 * unregisters the same view list and removes both wrappers. The campaign and native ad are fixed
 * per instance, so clean is meant for the binder previously passed to render.
 */
package com.yandex.mobile.ads.nativeads

import com.mbridge.msdk.nativex.view.MBMediaView
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.widget.MBAdChoice
import com.yandex.mobile.ads.mediation.nativeads.common.MBCommonNativeAd
import com.yandex.mobile.ads.mediation.nativeads.wrapper.MintegralAdChoiceViewWrapper
import com.yandex.mobile.ads.mediation.nativeads.wrapper.MintegralMediaViewWrapper

internal class MintegralNativeAdRendered(
    private val mbCommonNativeAd: MBCommonNativeAd,
    private val campaign: Campaign,
    private val mintegralMediaViewWrapper: MintegralMediaViewWrapper = MintegralMediaViewWrapper(),
    private val mintegralAdChoiceViewWrapper: MintegralAdChoiceViewWrapper = MintegralAdChoiceViewWrapper(),
    private val clickableViewsProvider: MintegralClickableViewsProvider = MintegralClickableViewsProvider(),
) {

    fun clean(viewBinder: NativeAdViewBinder) {
        val nativeAdView = viewBinder.nativeAdView
        mbCommonNativeAd.unregisterView(
            nativeAdView,
            clickableViewsProvider.getClickableViews(viewBinder),
            campaign
        )

        viewBinder.mediaView?.let {
            // The ad choice wrapper is removed first, reversing render, where the media view is
            // wrapped first and the ad choice view second.
            mintegralAdChoiceViewWrapper.unwrapMintegralAdChoiceView(it)
            mintegralMediaViewWrapper.unwrapMintegralMediaView(it)
        }
    }

    fun render(viewBinder: NativeAdViewBinder) {
        val nativeAdView = viewBinder.nativeAdView
        // The media view is built and given the campaign even when the binder has no media view,
        // in which case it is never attached.
        val mediaView = MBMediaView(nativeAdView.context)
        mediaView.setNativeAd(campaign)

        viewBinder.mediaView?.let {
            mintegralMediaViewWrapper.wrapMintegralMediaView(mediaView, it)

            val mbAdChoice = MBAdChoice(viewBinder.nativeAdView.context)
            mbAdChoice.setCampaign(campaign)
            mintegralAdChoiceViewWrapper.wrapMintegralAdChoiceView(it, mbAdChoice)
        }

        // Registration runs after the views are wrapped, so the ad sees the final view hierarchy.
        mbCommonNativeAd.registerView(
            nativeAdView,
            clickableViewsProvider.getClickableViews(viewBinder),
            campaign
        )
    }
}
