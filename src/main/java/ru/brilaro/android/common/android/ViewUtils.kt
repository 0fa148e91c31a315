/*
 * Static view helpers callable from Java, covering screen position, Glide image loading, tooltips
 * and link styling. The three balloon helpers share fixed arguments: both tooltip calls pass 0, 0,
 * 0.5f and false. showBalloon is showBalloonWithFlag with a null flag. removeUnderlineFromUrlSpans
 * rebuilds the text with each link span swapped, then assigns it back to the view.
 */
package ru.brilaro.android.common.android

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.graphics.Point
import android.text.SpannableString
import android.text.style.URLSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAlign
import ru.brilaro.android.spans.URLSpanNoUnderline

object ViewUtils {
    @JvmStatic
    fun getScreenLocation(view: View): Point {
        val location = IntArray(2)
        // The array receives x at index 0 and y at index 1, in screen pixels.
        view.getLocationOnScreen(location)
        return Point(location[0], location[1])
    }

    @JvmStatic
    fun loadImage(imageView: ImageView, url: String) {
        // Binding the request to the ImageView ties the load to that view's lifecycle, and
        // cross-fade animates the new drawable in.
        Glide.with(imageView)
            .load(url)
            .transition(DrawableTransitionOptions().crossFade())
            .into(imageView)
    }

    @JvmStatic
    fun showBalloon(view: View, message: CharSequence, align: BalloonAlign): Balloon = showBalloonWithFlag(view, message, align, null)

    @JvmStatic
    fun showBalloonWithMargins(view: View, message: CharSequence, align: BalloonAlign, m_left: Int, m_top: Int, m_right: Int, m_bottom: Int): Balloon = view.showTooltip(message, m_left, m_top, m_right, m_bottom, align, 0, 0, 0.5f, false)

    @JvmStatic
    fun showBalloonWithFlag(view: View, message: CharSequence, align: BalloonAlign, flag: Boolean?): Balloon = view.showDefaultTooltip(message, align, 0, 0, 0.5f, false, flag)

    // Replaces every URLSpan with a variant drawn without underline
    @JvmStatic
    fun removeUnderlineFromUrlSpans(textView: TextView) {
        // The copy is mutable, so spans can be removed and added even when the view's text is
        // plain.
        val text = SpannableString(textView.text)
        text.getSpans(0, text.length, URLSpan::class.java).forEach {
            // Start and end must be read before removeSpan, since a removed span no longer has a
            // position.
            val start = text.getSpanStart(it)
            val end = text.getSpanEnd(it)
            text.removeSpan(it)
            text.setSpan(URLSpanNoUnderline(it.url), start, end, 0)
        }
        // The copy is separate from the view's text, so it must be assigned back for the change to
        // show.
        textView.text = text
    }
}
