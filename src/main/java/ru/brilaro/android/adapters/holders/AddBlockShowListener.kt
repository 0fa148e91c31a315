/*
 * Animation listener for an add-block's show animation. When it ends, a deferred hide request is
 * replayed through animateVisibility and cleared, and an expanded block then starts its collapse
 * animator.
 */
package ru.brilaro.android.adapters.holders

import android.animation.Animator
import ru.brilaro.android.controls.AnimatorEndListener as SimpleAnimatorListener

internal class AddBlockShowListener(private val blockView: AddBlockView) : SimpleAnimatorListener() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        if (blockView.pendingHide) {
            blockView.animateVisibility(blockView.isEnabled)
            // Cleared after the call, so each deferred request runs once.
            blockView.pendingHide = false
        }

        if (blockView.isExpanded) {
            blockView.collapseAnimator.start()
        }
    }
}
