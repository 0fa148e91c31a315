/*
 * Animation listener that chains an add-block's animations: when an animation ends with the block
 * not expanded, it starts the expand animator and hides the button row. When an animation starts
 * while the block is expanded, the row is shown.
 */
package ru.brilaro.android.adapters.holders

import android.animation.Animator
import android.view.View
import ru.brilaro.android.controls.AnimatorEndListener as SimpleAnimatorListener

internal class AddBlockHideListener(private val blockView: AddBlockView) : SimpleAnimatorListener() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        if (!blockView.isExpanded) {
            blockView.expandAnimator.start()
            blockView.binding.llButtons.visibility = View.GONE
        }
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)

        if (blockView.isExpanded) {
            blockView.binding.llButtons.visibility = View.VISIBLE
        }
    }
}
