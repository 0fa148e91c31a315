package ru.brilaro.android.common.android

import android.app.Activity
import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.briletec.utils.ViewUtils as DimenUtils

object ContextColors {

    /**
     * The color the context's theme gives [attr].
     */
    @ColorInt
    @JvmStatic
    fun getColorFromAttr(context: Context, @AttrRes attr: Int): Int =
        ThemeColors.resolveThemeColor(context, attr)

    /**
     * Height of the system status bar in pixels; 0 when the platform does not define it.
     */
    @JvmStatic
    fun statusBarHeight(activity: Activity): Int {
        val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) activity.resources.getDimensionPixelSize(resourceId) else 0
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = DimenUtils.dpToPx(context, dp)
}

@ColorInt
fun Context.getColorFromAttr(@AttrRes attr: Int): Int = ContextColors.getColorFromAttr(this, attr)
