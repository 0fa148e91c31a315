/*
 * A ScaledTextView that lets a listener intercept selection changes.
 */
package ru.brilaro.android.controls

import android.content.Context
import android.util.AttributeSet

class SelectableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScaledTextView(context, attrs, defStyleAttr) {
    var selectTextListener: SelectTextListener? = null

    interface SelectTextListener {
        fun onTextSelected(selStart: Int, selEnd: Int): Boolean
    }

    /**
     * The listener sees each change first. Returning true consumes it and skips the TextView's own
     * handling; returning false, or having no listener, keeps the default behavior.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        if (selectTextListener == null || !selectTextListener!!.onTextSelected(selStart, selEnd)) {
            super.onSelectionChanged(selStart, selEnd)
        }
    }
}
