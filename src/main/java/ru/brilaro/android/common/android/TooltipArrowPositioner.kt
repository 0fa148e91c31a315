/*
 * Styles and places a tooltip's custom arrow once the balloon is laid out. showTooltip posts it as
 * a Runnable on the balloon content. It unclips the content and its ancestors, then skins and
 * flips the arrow. It compares the on-screen positions of the arrow and the content to pick a
 * direction, and nudges the balloon body's root by arrowMargin. Only after that does it reveal the
 * arrow.
 */
package ru.brilaro.android.common.android

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAlign
import ru.brilaro.android.R

class TooltipArrowPositioner(
    private val balloonContent: View,
    private val targetView: View,
    private val arrowImageView: ImageView,
    @ColorInt private val arrowShadowColor: Int,
    private val balloon: Balloon,
    private val align: BalloonAlign,
    private val arrowMargin: Int
) : Runnable {

    override fun run() {
        // With no outline provider, the content drops its outline-based shadow and clipping, so
        // the layered shadow drawable is what shows.
        balloonContent.outlineProvider = null
        balloonContent.disableClipChildren()

        val padding = targetView.context.resources.getDimension(R.dimen.tooltip_arrow_padding).toInt()
        arrowImageView.setPadding(padding, 0, padding,
            padding + targetView.context.resources.getDimension(R.dimen.tooltip_arrow_padding_bottom).toInt())
        arrowImageView.background =
            ContextCompat.getDrawable(targetView.context, R.drawable.tooltip_arrow)
        arrowImageView.backgroundTintList = ColorStateList.valueOf(arrowShadowColor)

        // This adds to the current rotation instead of setting a fixed angle, so each run turns
        // the arrow by another half turn.
        arrowImageView.rotation += 180f

        val ind1 = IntArray(2)
        balloon.getBalloonArrowView().getLocationOnScreen(ind1)
        val ind2 = IntArray(2)
        balloon.getContentView().getLocationOnScreen(ind2)

        // Example for BOTTOM: content at y=500 with height 100 and the arrow at y=590 gives 590 -
        // 50 = 540 > 500, so the else branch moves the root down by arrowMargin. With the arrow at
        // y=490, the first branch moves it up instead.
        val root = balloon.bodyWindow.contentView as ViewGroup
        // Shift the balloon body by the arrow margin, depending on which side the arrow ended up on
        if (!(align == BalloonAlign.BOTTOM && ind1[1] - balloon.getContentView().height / 2f > ind2[1] ||
                    align == BalloonAlign.TOP && ind1[1] - balloon.getContentView().height / 2f < ind2[1])) {
            root.y += when (align) {
                BalloonAlign.TOP -> arrowMargin
                BalloonAlign.BOTTOM -> -arrowMargin
                else -> 0
            }
        } else {
            root.y += when (align) {
                BalloonAlign.TOP -> -arrowMargin
                BalloonAlign.BOTTOM -> arrowMargin
                else -> 0
            }
        }

        // The arrow is revealed last, so it never shows before its styling and the shift are
        // applied.
        arrowImageView.visibility = View.VISIBLE
    }
}
