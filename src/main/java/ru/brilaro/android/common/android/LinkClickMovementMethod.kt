/*
 * Finds the URL under a finished tap and offers it to the listener, which decides whether the
 * default link handling still runs.
 */
package ru.brilaro.android.common.android

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

// Lets the listener consume taps on links; unhandled taps fall back to the default behaviour
class LinkClickMovementMethod(
    private val onLinkClickedListener: (String?) -> Boolean
) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        return if (event.action == MotionEvent.ACTION_UP) {
            // Maps view coordinates to layout coordinates by removing padding and adding scroll;
            // e.g. x=100 with paddingLeft 16 and scrollX 0 gives 84.
            var x = event.x
            var y = event.y
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop
            x += widget.scrollX
            y += widget.scrollY
            val layout = widget.layout
            val line = layout.getLineForVertical(y.toInt())
            val offset = layout.getOffsetForHorizontal(line, x)
            val link = buffer.getSpans(offset, offset + 1, URLSpan::class.java)
            val url = link.firstOrNull()?.url
            // url is null when no URLSpan covers the tapped character; a false result hands the
            // event to LinkMovementMethod.
            if (onLinkClickedListener(url)) true else super.onTouchEvent(widget, buffer, event)
        } else {
            super.onTouchEvent(widget, buffer, event)
        }
    }
}
