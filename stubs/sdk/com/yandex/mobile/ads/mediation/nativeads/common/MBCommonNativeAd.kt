/*
 * Stand-in for a part of the Yandex Mobile Ads Mintegral mediation adapter that the tree does not
 * hold (the adapter is not served by any registry). Plain stand-in with only the members that the
 * adapter files in the tree call; no Mintegral ad is ever loaded (see com.mbridge.msdk stand-in).
 */
package com.yandex.mobile.ads.mediation.nativeads.common

import android.view.View
import com.mbridge.msdk.out.Campaign

/** A loaded Mintegral native ad that takes clicks on the given views. */
interface MBCommonNativeAd {
    fun registerView(view: View, clickableViews: List<View>, campaign: Campaign)

    fun unregisterView(view: View, clickableViews: List<View>, campaign: Campaign)
}
