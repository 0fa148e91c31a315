package ru.brilaro.android.common.android

import android.content.res.Resources
import kotlin.math.roundToInt

object DimensUtils {

    /**
     * [dp] in pixels at the device's display density.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
