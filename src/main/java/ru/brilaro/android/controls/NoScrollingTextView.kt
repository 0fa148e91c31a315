/*
 * AppCompatTextView whose scrollTo does nothing, so requests to move its content that go through
 * scrollTo are ignored.
 */
package ru.brilaro.android.controls

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class NoScrollingTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context,
        attributeSet
    )

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAt: Int) : super(
        context,
        attributeSet,
        defStyleAt
    )

    // Scrolling is disabled
    override fun scrollTo(x: Int, y: Int) {
    }
}
