/*
 * Span that forces a fixed typeface, text size and color on the text it covers, set up through its
 * Builder. The Builder collects the settings, and appendSpan snapshots them into a new span, wraps
 * the given text in it together with any extra spans, and appends the result to a
 * SpannableStringBuilder. Drawing and measuring apply the same paint settings, so the measured
 * width matches what is drawn.
 */
package ru.brilaro.android.common.android

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.TypefaceSpan
import androidx.core.content.res.ResourcesCompat
import com.briletec.utils.ViewUtils

/**
 * The family name given to TypefaceSpan goes unused, since the overridden draw and measure methods
 * set the stored typeface directly.
 */
class TypefaceSpanEx private constructor(builder: Builder) : TypefaceSpan("") {

    /**
     * Values are copied from the builder at construction, so later builder changes leave spans
     * already made unchanged.
     */
    private val typeface: Typeface = builder.getTypeface()
    private val textSize: Float = builder.getTextSize()
    private val color: Int = builder.getColor()

    private fun applyPaint(paint: Paint, typeface: Typeface, size: Float, color: Int) {
        paint.run {
            setTypeface(typeface)
            textSize = size
            this.color = color
        }
    }

    override fun getTypeface(): Typeface {
        return typeface
    }

    override fun updateDrawState(ds: TextPaint) {
        applyPaint(ds, typeface, textSize, color)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyPaint(paint, typeface, textSize, color)
    }

    class Builder(private val context: Context) {

        private var typeface = Typeface.DEFAULT
        /**
         * If never set, size 0 and color 0 are applied as they are: a zero text size and a fully
         * transparent color.
         */
        private var textSize = 0f
        private var color = 0

        fun setColor(color: Int): Builder {
            this.color = color
            return this
        }

        fun setTextSize(size: Float): Builder {
            // Stored already converted by ViewUtils.toPx, and the span applies this converted
            // value as the paint size.
            textSize = ViewUtils.toPx(context, size)
            return this
        }

        fun setFontResource(fontRes: Int): Builder {
            // A font that cannot be loaded falls back to the default typeface instead of null.
            typeface = ResourcesCompat.getFont(context, fontRes) ?: Typeface.DEFAULT
            return this
        }

        fun getTypeface(): Typeface {
            return typeface
        }

        fun getTextSize(): Float {
            return textSize
        }

        fun getColor(): Int {
            return color
        }

        fun appendSpan(
            builder: SpannableStringBuilder,
            text: String,
            vararg additionalSpans: Any
        ): TypefaceSpanEx {
            val spanEx = TypefaceSpanEx(this)
            val span = SpannableString(text)
            span.setSpan(spanEx, 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            for (addSpan in additionalSpans) {
                // Each extra span covers the whole text, the same range as the typeface span.
                span.setSpan(addSpan, 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            builder.append(span)
            // Returns the new span, not the appended text.
            return spanEx
        }
    }
}
