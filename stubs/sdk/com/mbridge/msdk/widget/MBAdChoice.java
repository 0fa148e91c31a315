/*
 * Stand-in for the Mintegral SDK (com.mbridge.msdk), which no registry serves; only the Yandex
 * mediation adapter code in the tree calls it. Plain stand-in with only the called members: the
 * SDK never starts (init reports a failure), so no Mintegral ad is ever loaded or shown.
 */
package com.mbridge.msdk.widget;

import android.content.Context;
import android.widget.ImageView;

import com.mbridge.msdk.out.Campaign;

/** Stays an empty view: there is no campaign to show the ad-choice mark for. */
public class MBAdChoice extends ImageView {
    public MBAdChoice(Context context) {
        super(context);
    }

    public void setCampaign(Campaign campaign) {
    }
}
