/*
 * Chooses a banner size in dips from the parsed mediation data and returns null when no usable
 * size exists. All four dimensions are read first. The server size is chosen only when every
 * dimension is present and the local size is at least as large in both width and height. Otherwise
 * the local size is chosen. The chosen pair must then be complete and fit within the screen size
 * reported by the provider.
 */
package com.yandex.mobile.ads.mediation.banner

import android.content.Context

import com.yandex.mobile.ads.banner.AdSize
import com.yandex.mobile.ads.mediation.base.MintegralMediationDataParser
import com.yandex.mobile.ads.mediation.base.MintegralScreenSizeProvider

internal class MintegralAdSizeConfigurator(
    private val mintegralScreenSizeProvider: MintegralScreenSizeProvider = MintegralScreenSizeProvider(),
) {

    fun calculateAdSize(
        context: Context,
        mediationDataParser: MintegralMediationDataParser,
    ): AdSize? {
        val serverAdWidth = mediationDataParser.parseServerAdWidth()
        val serverAdHeight = mediationDataParser.parseServerAdHeight()
        val localAdWidth = mediationDataParser.parseLocalAdWidth()
        val localAdHeight = mediationDataParser.parseLocalAdHeight()
        // For example, server 320x50 with local 728x90 gives 320x50. Server 320x50 with local
        // 300x250 fails the width check, so 300x250 is tried. If any of the four values is null,
        // the local pair is tried even when the server pair is complete.
        return if (shouldUseServerAdSize(serverAdWidth, serverAdHeight, localAdWidth, localAdHeight)) {
            configureAdSize(context, serverAdWidth, serverAdHeight)
        } else {
            configureAdSize(context, localAdWidth, localAdHeight)
        }
    }

    private fun configureAdSize(
        context: Context,
        width: Int?,
        height: Int?,
    ): AdSize? {
        // A size exactly equal to the screen passes, because the bounds check uses <=. There is no
        // fallback to the other pair once this returns null.
        return if (width == null || height == null || !isAdInScreenBounds(context, width, height)) {
            null
        } else {
            AdSize(width, height)
        }
    }

    private fun isAdInScreenBounds(
        context: Context,
        adWidth: Int,
        adHeight: Int,
    ): Boolean {
        val screenWidth = mintegralScreenSizeProvider.getScreenWidth(context)
        val screenHeight = mintegralScreenSizeProvider.getScreenHeight(context)
        return adWidth <= screenWidth &&
            adHeight <= screenHeight
    }

    private fun shouldUseServerAdSize(
        serverAdWidth: Int?,
        serverAdHeight: Int?,
        localAdWidth: Int?,
        localAdHeight: Int?,
    ): Boolean {
        return serverAdWidth != null && serverAdHeight != null && localAdWidth != null && localAdHeight != null &&
            localAdWidth >= serverAdWidth &&
            localAdHeight >= serverAdHeight
    }
}
