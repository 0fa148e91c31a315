/*
 * A text view that reports its line count to onLinesCountChanged after every text change. The
 * report is deferred with post so that it runs once the new text has been laid out.
 */
package ru.brilaro.android.decorations

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class LinesCountNotifierTextView : AppCompatTextView {
    /**
     * The posted report reads this property when it runs, so a listener set after a text change
     * but before that frame still gets the count.
     */
    var onLinesCountChanged: (lines: Int) -> Unit = {}

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttrs: Int
    ) : super(context, attrs, defStyleAttrs)

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Line count is only known after layout, so report it on the next frame
        post {
            onLinesCountChanged.invoke(lineCount)
        }
    }
}
