/*
 * Resolves a color theme attribute against the context's theme, returning -1 when the attribute
 * cannot be resolved.
 */
package ru.brilaro.android.common.android

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.google.android.material.color.MaterialColors

object ThemeColors {

    @ColorInt
    @JvmStatic
    fun resolveThemeColor(context: Context, @AttrRes attr: Int): Int {
        return MaterialColors.getColor(context, attr, -1)
    }
}
