package ru.brilaro.android.adapters.holders

import android.animation.ValueAnimator

/**
 * Drives the row of add buttons of [AddBlockView] while its collapse animator runs.
 */
internal class CollapseUpdateListener(private val blockView: AddBlockView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        blockView.setButtonsProgress(animation.animatedValue as Float)
    }
}
