/*
 * Derives a level count from how many horizontal padding steps fit across the screen after room
 * for an overflow label, clamped to 3..10.
 */
package ru.brilaro.android.model.comment

import android.content.Context
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.briletec.utils.ViewUtils
import java.util.Locale
import ru.brilaro.android.R
import ru.brilaro.android.utils.EditTextSpans
import ru.brilaro.android.utils.PostLayoutUtils
import kotlin.math.max
import kotlin.math.min

class OverflowInfo(context: Context) {
    @JvmField
    val level: Int
    val start: Int
    @JvmField
    val max: Int

    init {
        val tv = AppCompatTextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, EditTextSpans.getScaledDimension(context, R.dimen.overflow_text_size))
            // The three-digit suffix sizes the label for a wide count.
            text = "${context.getString(R.string.overflow_string).uppercase(Locale.getDefault())}${999}"
        }
        // Zero specs are UNSPECIFIED, so this yields the text's natural width.
        tv.measure(0, 0)
        val overflowWidth = tv.measuredWidth +
                context.resources.getDimension(R.dimen.background_span_horizontal_padding) * 2 +
                context.resources.getDimension(R.dimen.background_span_vertical_padding) * 2 +
                ViewUtils.dpToPx(context, 4f)
        // Example: 1080px width, no extra padding, 200px label and 40px step give 22, which is
        // clamped to 10.
        level = (min(10, max(3, ((context.resources.displayMetrics.widthPixels - PostLayoutUtils.getExtraPadding(context) * 2f - overflowWidth) / context.resources.getDimensionPixelSize(R.dimen.background_span_horizontal_padding)).toInt())))
        start = 2
        // Since level is at least 3, max is at least 1.
        max = level - start
    }
}
