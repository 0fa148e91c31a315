/*
 * Stand-in for a part of the Yandex Mobile Ads Mintegral mediation adapter that the tree does not
 * hold (the adapter is not served by any registry). Plain stand-in with only the members that the
 * adapter files in the tree call; no Mintegral ad is ever loaded (see com.mbridge.msdk stand-in).
 */
package com.yandex.mobile.ads.mediation.base

/** The banner sizes that the mediation server and the app asked for, in dp; null when not given. */
interface MintegralMediationDataParser {
    fun parseServerAdWidth(): Int?

    fun parseServerAdHeight(): Int?

    fun parseLocalAdWidth(): Int?

    fun parseLocalAdHeight(): Int?
}
