package ru.brilaro.android.adapters.holders

import android.animation.ValueAnimator

/**
 * Drives the plus button and the label of [AddBlockView] while its expand animator runs.
 */
internal class ExpandUpdateListener(private val blockView: AddBlockView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        blockView.setPlusProgress(animation.animatedValue as Float)
    }
}
