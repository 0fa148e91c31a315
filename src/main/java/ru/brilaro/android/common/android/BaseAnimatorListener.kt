/*
 * Implements the repeat, start and cancel callbacks as no-ops, so subclasses only have to
 * implement onAnimationEnd.
 */
package ru.brilaro.android.common.android

import android.animation.Animator

abstract class BaseAnimatorListener : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

}
