/*
 * Reports the screen width and height in density-independent units. Each size is the display's
 * pixel count divided by its density, rounded to the nearest whole number. The ad size
 * configurator then compares ad sizes against these values in the same units.
 */
package com.yandex.mobile.ads.mediation.base

import android.content.Context

import kotlin.math.roundToInt

internal class MintegralScreenSizeProvider {

    fun getScreenHeight(
        context: Context,
    ): Int {
        val screenHeightInPixels = getScreenHeightInPixels(context)
        return pixelsToDips(context, screenHeightInPixels)
    }

    fun getScreenWidth(
        context: Context,
    ): Int {
        val screenWidthInPixels = getScreenWidthInPixels(context)
        return pixelsToDips(context, screenWidthInPixels)
    }

    private fun getScreenHeightInPixels(
        context: Context,
    ): Int {
        return context.resources.displayMetrics.heightPixels
    }

    private fun getScreenWidthInPixels(
        context: Context,
    ): Int {
        return context.resources.displayMetrics.widthPixels
    }

    private fun pixelsToDips(context: Context, pixelsCount: Int): Int {
        val density = context.resources.displayMetrics.density
        // For example, 1080 pixels at density 2.625 gives 411.43, which rounds to 411.
        return (pixelsCount / density).roundToInt()
    }
}
