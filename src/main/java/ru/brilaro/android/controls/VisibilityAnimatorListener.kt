/*
 * Animator listener for the ignored-user label. When showing, it makes the label visible as the
 * animation starts. When hiding, it makes the label gone only after the animation ends. In both
 * directions the label stays visible throughout the animation.
 */
package ru.brilaro.android.controls

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import ru.brilaro.android.databinding.ViewWriterBinding

internal class VisibilityAnimatorListener(private val show: Boolean, private val binding: ViewWriterBinding) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (!show)
            binding.tvUserIgnored.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        if (show)
            binding.tvUserIgnored.visibility = View.VISIBLE
    }
}
