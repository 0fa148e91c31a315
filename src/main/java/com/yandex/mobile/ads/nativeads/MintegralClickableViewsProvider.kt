/*
 * Gathers the binder's asset views and the ad view itself into one fixed list. The native ad
 * renderer uses this list for both registering and unregistering, so both calls receive the same
 * set of views.
 */
package com.yandex.mobile.ads.nativeads

import android.view.View

internal class MintegralClickableViewsProvider {

    fun getClickableViews(
        viewBinder: NativeAdViewBinder,
    ): List<View> {
        return listOf(
            viewBinder.bodyView,
            viewBinder.callToActionView,
            viewBinder.domainView,
            viewBinder.iconView,
            viewBinder.mediaView,
            viewBinder.reviewCountView,
            viewBinder.titleView,
            viewBinder.nativeAdView
        )
    }
}
