/*
 * A MaterialTextView that keeps its size in sp and draws it with the user's font offset from
 * Settings added; updateTextSize reapplies the stored size after that offset changes.
 */
package ru.brilaro.android.controls

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import com.google.android.material.textview.MaterialTextView
import com.briletec.utils.ViewUtils
import ru.brilaro.android.model.managers.Settings

open class ScaledTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MaterialTextView(context, attrs, defStyleAttr) {
    private var defaultSize: Float

    init {
        // Turns the inflated pixel size back into sp, so the offset is added to the base size.
        defaultSize = textSize / context.resources.displayMetrics.scaledDensity
        updateTextSize()
    }

    /**
     * For example, 14sp with an offset of 2 is drawn as 16sp; when Settings is null the offset is
     * 0.
     */
    override fun setTextSize(size: Float) {
        defaultSize = size
        super.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            ViewUtils.spToPx(context,
                defaultSize + (if (Settings.getInstance() != null) Settings.getInstance().fontData.offset else 0))
        )
    }

    fun updateTextSize() {
        setTextSize(defaultSize)
    }
}
