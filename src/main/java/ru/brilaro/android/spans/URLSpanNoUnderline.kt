/*
 * A link span that keeps URLSpan's behaviour but draws no underline.
 */
package ru.brilaro.android.spans

import android.text.TextPaint
import android.text.style.URLSpan

class URLSpanNoUnderline(url: String?) : URLSpan(url) {
  override fun updateDrawState(paint: TextPaint) {
    super.updateDrawState(paint)
    // Set after the superclass call so that it overrides the underline the superclass applies.
    paint.isUnderlineText = false
  }
}
