/*
 * Stand-in for a part of the Yandex Mobile Ads Mintegral mediation adapter that the tree does not
 * hold (the adapter is not served by any registry). Plain stand-in with only the members that the
 * adapter files in the tree call; no Mintegral ad is ever loaded (see com.mbridge.msdk stand-in).
 */
package com.yandex.mobile.ads.mediation.nativeads.wrapper

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.mbridge.msdk.widget.MBAdChoice
import com.yandex.mobile.ads.nativeads.MediaView

/** Puts the Mintegral ad-choice mark in the top end corner of the media view, and takes it out. */
class MintegralAdChoiceViewWrapper {
    fun wrapMintegralAdChoiceView(mediaView: MediaView, adChoice: MBAdChoice) {
        mediaView.addView(
            adChoice,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP or Gravity.END,
            ),
        )
    }

    fun unwrapMintegralAdChoiceView(mediaView: MediaView) {
        for (i in mediaView.childCount - 1 downTo 0) {
            if (mediaView.getChildAt(i) is MBAdChoice) mediaView.removeViewAt(i)
        }
    }
}
