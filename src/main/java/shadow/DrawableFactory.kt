package shadow

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt

object DrawableFactory {

    /**
     * A rectangle filled with [colorPrimary] whose corners are rounded by [shape] pixels, to lay
     * over a shadow drawable of the same radius.
     */
    @JvmStatic
    fun create(@ColorInt colorPrimary: Int, shape: Int): Drawable = GradientDrawable().apply {
        setColor(colorPrimary)
        cornerRadius = shape.toFloat()
    }
}
