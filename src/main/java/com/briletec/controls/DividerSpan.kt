/*
 * Draws a short horizontal rule inside text. As a replacement span it claims a width equal to the
 * real display width minus the left and right screen paddings. As a line-height span it makes its
 * line taller below the baseline. In draw it strokes a themed 2dp line of fixed length, centered
 * in that claimed width and in the line's height.
 */
package com.briletec.controls

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.LineHeightSpan
import android.text.style.ReplacementSpan
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.content.ContextCompat
import ru.brilaro.android.R
import ru.brilaro.android.common.android.ContextColors
import ru.brilaro.android.utils.AppUtils

/**
 * Span that takes the whole available width and draws a short horizontal line centered in it.
 */
class DividerSpan(private val context: Context) : ReplacementSpan(), LineHeightSpan {

    /**
     * Read once at construction; draw centers a segment of this many pixels, so with a length of
     * 120 and a center of 492 the line runs from 432 to 552.
     */
    private val lineLength = context.resources.getDimensionPixelSize(R.dimen.divider_span_line_length)
    /**
     * getDimension is truncated to Int here, and chooseHeight later halves it with integer
     * division.
     */
    private val verticalPadding = context.resources.getDimension(R.dimen.divider_span_vertical_padding).toInt()

    /**
     * The new span reads the same dimensions from the same context, so it renders exactly like
     * this one.
     */
    fun copy(): DividerSpan {
        return DividerSpan(context)
    }

    override fun chooseHeight(text: CharSequence?, start: Int, end: Int, spanstartv: Int,
                              lineHeight: Int, fm: Paint.FontMetricsInt) {
        // Only half the padding is added, and only below the text: with a padding of 25 px, bottom
        // and descent each grow by 12 (integer division), while top and ascent are left untouched.
        fm.bottom += verticalPadding / 2
        fm.descent += verticalPadding / 2
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int,
                      x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        // Stroke width and color are set on the paint passed in for every draw call, so the line
        // never takes the text's color.
        paint.strokeWidth = ContextColors.dpToPx(context, 2).toFloat()
        paint.color = ContextCompat.getColor(context, AppUtils.resolveAttrResourceId(context, R.attr.colorDivider))
        val screenPadding = context.resources.getDimension(R.dimen.screen_left_padding)
        val screenPaddingRight = context.resources.getDimension(R.dimen.screen_right_padding)
        // The center is measured from the canvas width minus both paddings, e.g. (1080 - 48 - 48)
        // / 2 = 492.
        val horizontalCenter = (canvas.width - screenPadding - screenPaddingRight) / 2f
        // Midpoint of the line box, which already includes the extra height added in chooseHeight.
        val verticalCenter = (bottom + top) / 2f
        canvas.drawLine(horizontalCenter - lineLength / 2f, verticalCenter, horizontalCenter + lineLength / 2f, verticalCenter, paint)
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int,
                         fm: Paint.FontMetricsInt?): Int {
        // getRealMetrics reports the full physical display width rather than the app window width.
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getRealMetrics(outMetrics)
        val screenPadding = context.resources.getDimension(R.dimen.screen_left_padding)
        val screenPaddingRight = context.resources.getDimension(R.dimen.screen_right_padding)

        // The float subtraction is truncated, e.g. 1080 - 48.5 - 48.5 = 983.0 gives 983.
        return (outMetrics.widthPixels - screenPadding - screenPaddingRight).toInt()
    }
}
