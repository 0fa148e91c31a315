/*
 * A background-colour span that highlights text with the theme's colorMarker colour, resolved
 * through the given context when the span is built.
 */
package ru.brilaro.android.spans

import android.content.Context
import android.text.style.BackgroundColorSpan
import androidx.core.content.ContextCompat
import ru.brilaro.android.R
import ru.brilaro.android.utils.AppUtils

class MarkerSpan(private val context: Context) : BackgroundColorSpan(
  ContextCompat.getColor(
    context,
    AppUtils.resolveAttrResourceId(context, R.attr.colorMarker)
  )
) {
  /**
   * Builds a new span whose colour is resolved again from the stored context.
   */
  fun copy(): MarkerSpan {
    return MarkerSpan(context)
  }

  companion object {

    @JvmStatic
    fun isMarkerSpan(context: Context, span: Any): Boolean {
      // Besides this class, plain BackgroundColorSpan instances also count when their colour
      // equals the light or the dark yellow marker resource.
      if (span is MarkerSpan) return true

      val lightMarker = ContextCompat.getColor(context, R.color.yellowMarker)
      val darkMarker = ContextCompat.getColor(context, R.color.darkYellowMarker)

      return ((span is BackgroundColorSpan) && (span.backgroundColor == lightMarker || span.backgroundColor == darkMarker))
    }
  }
}
