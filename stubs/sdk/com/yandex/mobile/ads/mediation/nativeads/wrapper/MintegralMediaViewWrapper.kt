/*
 * Stand-in for a part of the Yandex Mobile Ads Mintegral mediation adapter that the tree does not
 * hold (the adapter is not served by any registry). Plain stand-in with only the members that the
 * adapter files in the tree call; no Mintegral ad is ever loaded (see com.mbridge.msdk stand-in).
 */
package com.yandex.mobile.ads.mediation.nativeads.wrapper

import android.view.ViewGroup
import com.mbridge.msdk.nativex.view.MBMediaView
import com.yandex.mobile.ads.nativeads.MediaView

/** Puts the Mintegral media view inside the ad's media view, and takes it out again. */
class MintegralMediaViewWrapper {
    fun wrapMintegralMediaView(mbMediaView: MBMediaView, mediaView: MediaView) {
        mediaView.addView(
            mbMediaView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
    }

    fun unwrapMintegralMediaView(mediaView: MediaView) {
        for (i in mediaView.childCount - 1 downTo 0) {
            if (mediaView.getChildAt(i) is MBMediaView) mediaView.removeViewAt(i)
        }
    }
}
