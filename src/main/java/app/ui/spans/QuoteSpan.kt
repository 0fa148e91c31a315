/*
 * Draws a block quote in Android text through three span roles. As a LineHeightSpan it adds space
 * above the span's first line and below its last. As a LeadingMarginSpan it indents lines and
 * paints a vertical bar with a quote icon. As a LineBackgroundSpan it fills each line with the
 * background color. fontMetricsCache keeps unscaled metrics so middle lines get normal heights
 * back, and paint changes are restored after drawing.
 */
package app.ui.spans

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Xfermode
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.text.style.LineBackgroundSpan
import android.text.style.LineHeightSpan
import androidx.core.content.ContextCompat
import com.briletec.server.DiskCache
import com.briletec.utils.ViewUtils
import ru.brilaro.android.R

class QuoteSpan(
    private val backgroundColor: Int,
    private val barColor: Int,
    private val margin: Float,
    private val padding: Float,
    private val icon: Bitmap,
    private val paddingTop: Float,
    private val paddingVertical: Float,
    private val verticalInset: Float,
    private val ascentScale: Float,
    private val descentScale: Float,
) : LeadingMarginSpan, LineBackgroundSpan, LineHeightSpan {

    /**
     * Scratch rectangle reused by Layout.getLineBounds on every drawLeadingMargin call instead of
     * allocating one per line.
     */
    private val bounds = Rect()
    /**
     * Filled from the first FontMetricsInt that chooseHeight receives and never refreshed, so
     * later lines are reset to that first line's metrics.
     */
    private var fontMetricsCache: Paint.FontMetricsInt? = null

    /**
     * Creates the span with the default colors, dimensions and quote icon.
     * */
    constructor(
        context: Context,
    ) : this(
        ContextCompat.getColor(context, android.R.color.transparent),
        ContextCompat.getColor(context, R.color.text_quote_line),
        context.resources.getDimension(R.dimen.quote_margin),
        context.resources.getDimension(R.dimen.quote_padding),
        loadDefaultIcon(context),
        ViewUtils.dpToPx(context, 5f).toFloat(),
        0f,
        ViewUtils.dpToPx(context, (11.8F)).toFloat(),
        2.2F,
        5.5f
    )

    /**
     * Copy constructor.
     * */
    constructor(quoteSpan: QuoteSpan) : this(
        quoteSpan.backgroundColor,
        quoteSpan.barColor,
        quoteSpan.margin,
        quoteSpan.padding,
        quoteSpan.icon,
        quoteSpan.paddingTop,
        quoteSpan.paddingVertical,
        quoteSpan.verticalInset,
        quoteSpan.ascentScale,
        quoteSpan.descentScale,
    )

    /**
     * Returns a span with the same settings; the icon Bitmap reference is shared, not copied.
     */
    fun copy(): QuoteSpan = QuoteSpan(this)

    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartv: Int,
        v: Int,
        fm: Paint.FontMetricsInt,
    ) {
        // increase line spacing only for the first and the last lines of span
        val spannedText = text as? Spanned
        // When the text is not Spanned or this span is not attached, both offsets are -1, so
        // neither edge test below matches and the cached metrics are used.
        val spanStart = spannedText?.getSpanStart(this) ?: -1
        val spanEnd = spannedText?.getSpanEnd(this) ?: -1
        var cache = fontMetricsCache
        if (cache == null) {
            cache = Paint.FontMetricsInt()
            cache.ascent = fm.ascent
            cache.descent = fm.descent
            cache.top = fm.top
            cache.bottom = fm.bottom
            fontMetricsCache = cache
        }
        // The first line is the one whose range contains spanStart; ascent and top are negative,
        // so scaling grows them, e.g. ascent -20 with ascentScale 2.2 becomes -44.
        if (start <= spanStart && spanStart <= end) {
            fm.ascent = (fm.ascent * ascentScale).toInt()
            fm.top = (fm.top * (ascentScale * 0.9f)).toInt()
        } else {
            fm.ascent = cache.ascent
            fm.top = cache.top
        }
        // Same for the last line using spanEnd, e.g. descent 5 with descentScale 5.5 becomes 27; a
        // one-line span gets both enlargements.
        if (start <= spanEnd && spanEnd <= end) {
            fm.descent = (fm.descent * descentScale).toInt()
            fm.bottom = (fm.bottom * (descentScale * 1.05f)).toInt()
        } else {
            fm.descent = cache.descent
            fm.bottom = cache.bottom
        }
    }

    override fun drawBackground(
        canvas: Canvas,
        paint: Paint,
        left: Int,
        right: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        lnum: Int,
    ) {
        val prevColor = paint.color
        paint.color = backgroundColor
        // Blends the fill with OVERLAY over what is already drawn instead of painting it opaquely.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.OVERLAY)
        canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
        // restore paint state
        paint.xfermode = Xfermode()
        paint.color = prevColor
    }

    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout,
    ) {
        val spannedText = text as? Spanned
        val spanStart = spannedText?.getSpanStart(this) ?: -1
        val spanEnd = spannedText?.getSpanEnd(this) ?: -1
        val prevStyle = paint.style
        val prevColor = paint.color
        paint.style = Paint.Style.FILL
        paint.color = barColor
        // Estimate how height of the quote icon + paddings needed
        // to draw it in the interval between 2 lines of the span.
        // If we have less height than this a single line bar will be drawn,
        // otherwise (when more height is available),
        // a bar will appear only at the sides of the icon.
        // In the second case a bar will be represented by 2 rectangles:
        // above and below the icon
        val iconWithPaddingHeight = paddingTop + paddingVertical * 2f + icon.height
        // The top comes from the span's first line and the bottom from its last, so every call
        // computes the bar across the whole quote, not just the current line.
        layout.getLineBounds(layout.getLineForOffset(spanStart), bounds)
        var lineTop = bounds.top + verticalInset
        if (spanStart != spanEnd) {
            layout.getLineBounds(layout.getLineForOffset(spanEnd), bounds)
        }
        var lineBottom = bounds.bottom - verticalInset
        val lineHeight = lineBottom - lineTop
        val iconHalfWidth = icon.width / 2f
        val spaceWidth = margin + iconHalfWidth

        // The bar starts at the icon's centre and is margin wide, e.g. margin 8 and a 24-px icon
        // give x from 20 to 28 past bounds.left.
        val lineRight = bounds.left + margin
        val lineLeft = lineRight + iconHalfWidth
        // With room for the icon, offset splits the leftover height evenly above and below it,
        // e.g. height 100, icon 24, paddingVertical 0 gives offset 38.
        if (lineHeight >= iconWithPaddingHeight) {
            val offset = (lineHeight - (icon.height + 2 * paddingVertical)) / 2f
            // top part of the bar
            canvas.drawRect(lineLeft, lineTop, lineRight + spaceWidth, lineTop + offset, paint)
            // draw image
            val iconLeft = lineRight
            val iconTop = lineTop + offset + paddingVertical
            canvas.drawBitmap(icon, iconLeft, iconTop, paint)
            // bottom part of the bar
            lineTop = lineBottom - offset
            canvas.drawRect(lineLeft, lineTop, lineRight + spaceWidth, lineBottom, paint)
        } else {
            // Too short for the icon: one bar is drawn from this line's top, and if the insets
            // leave no height, the line bounds' height is used.
            val finalLineHeight = if (lineHeight <= 0f) bounds.height().toFloat() else lineHeight
            canvas.drawRect(lineLeft, top.toFloat(), lineRight + spaceWidth, top + finalLineHeight, paint)
        }
        // restore painter state
        paint.style = prevStyle
        paint.color = prevColor
    }

    /**
     * Integer division happens before the sum is truncated, e.g. 8 + 6 + 25/2 gives 26.
     */
    override fun getLeadingMargin(first: Boolean): Int = (margin + padding + icon.width / 2).toInt()

    companion object {
        // Decodes ic_quote_logo only on a cache miss and stores it in DiskCache's bitmap cache
        // under a fixed key, so later calls can take it from there.
        fun loadDefaultIcon(context: Context): Bitmap {
            val key = "ru.brilaro.android.spans.QuoteSpan.KEY_DEFAULT_ICON"
            var bitmap = DiskCache.getBitmapCache()[key] as Bitmap?
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_quote_logo)
                DiskCache.getBitmapCache().put(key, bitmap)
            }
            return bitmap!!
        }
    }
}
