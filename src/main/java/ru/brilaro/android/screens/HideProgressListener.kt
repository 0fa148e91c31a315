package ru.brilaro.android.screens

import android.animation.Animator
import android.view.View

import ru.brilaro.android.controls.AnimatorEndListener

import ru.brilaro.android.databinding.ActivityChangePhoneBinding

// Hides the disabling overlay once its fade-out animation has finished.
class HideProgressListener(private val binding: ActivityChangePhoneBinding) : AnimatorEndListener() {
    /**
     * Runs only after the fade-out, so the overlay keeps covering the form until it is fully
     * transparent.
     */
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        binding.changePhoneDisabled.visibility = View.GONE
    }
}
