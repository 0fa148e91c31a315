/*
 * Stand-in for the Mintegral SDK (com.mbridge.msdk), which no registry serves; only the Yandex
 * mediation adapter code in the tree calls it. Plain stand-in with only the called members: the
 * SDK never starts (init reports a failure), so no Mintegral ad is ever loaded or shown.
 */
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.Campaign;

/** Stays an empty view: there is no campaign media to show. */
public class MBMediaView extends FrameLayout {
    public MBMediaView(Context context) {
        super(context);
    }

    public void setNativeAd(Campaign campaign) {
    }
}
