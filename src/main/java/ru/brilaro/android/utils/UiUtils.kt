/*
 * Collects stateless view and environment helpers: a bottom-slide visibility transition, 300 ms
 * alpha fades, dark-theme and auto-rotate checks, and a themed Snackbar. setVisibleAnimated picks
 * fadeIn or fadeOut, and fadeOut hands off to hideAfterFade once its animation ends.
 */
package ru.brilaro.android.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.google.android.material.snackbar.Snackbar
import ru.brilaro.android.R
import ru.brilaro.android.common.android.ContextColors as ThemeUtils

object UiUtils {
    @JvmStatic
    fun View.slideVisibility(targetId: Int, parent: ViewGroup, visible: Boolean) {
        val transition: Transition = Slide(Gravity.BOTTOM)
        transition.duration = 300
        transition.addTarget(targetId)
        // Must run before the visibility change so the transition captures the old state and
        // animates only views matching targetId inside parent.
        TransitionManager.beginDelayedTransition(parent, transition)
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun fadeOut(target: View) {
        if (target.visibility != View.VISIBLE) {
            return
        }
        // Starting from 1 makes the relative alphaBy(-1) end at 0, and then the end action sets
        // GONE so the faded view stops taking layout space and touches.
        target.alpha = 1f
        target.visibility = View.VISIBLE
        target
            .animate()
            .alphaBy(-1f)
            .setDuration(300)
            .setInterpolator(FastOutSlowInInterpolator())
            .withEndAction {
                hideAfterFade(
                    target
                )
            }
            .start()
    }

    private fun hideAfterFade(target: View) {
        target.visibility = View.GONE
    }

    @JvmStatic
    fun isDarkTheme(context: Context): Boolean {
        // Keeps only the night bits of uiMode, so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED
        // both give false.
        val flags = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return flags == Configuration.UI_MODE_NIGHT_YES
    }

    @JvmStatic
    fun isAutoRotateEnabled(activity: Activity): Boolean {
        // The system setting is 1 when auto-rotate is on; a missing value falls back to 0 and
        // counts as off.
        return Settings.System.getInt(
            activity.getContentResolver(),
            Settings.System.ACCELEROMETER_ROTATION,
            0
        ) == 1
    }

    @JvmStatic
    fun setVisibleAnimated(target: View, visible: Boolean) {
        if (visible) {
            fadeIn(target)
        } else {
            fadeOut(target)
        }
    }

    @JvmStatic
    fun showSnackbar(activity: Activity, text: String, colorRes: Int, duration: Int) {
        val textColor = ThemeUtils.getColorFromAttr(activity, R.attr.textOuter)
        // Anchored to the activity's content view; duration is passed straight to Snackbar.
        val snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, duration)
        snackbar.getView().setBackgroundColor(activity.resources.getColor(colorRes, activity.theme))
        val textView =
            snackbar.getView()
                .findViewById<TextView>(R.id.snackbar_text)
        textView.setTextColor(textColor)
        snackbar.show()
    }

    @JvmStatic
    fun fadeIn(target: View) {
        if (target.visibility == View.VISIBLE) {
            return
        }
        // Resets to 0 so alphaBy(1) ends at 1, whatever alpha the view had before.
        target.alpha = 0f
        target.visibility = View.VISIBLE
        target
            .animate()
            .alphaBy(1f)
            .setInterpolator(FastOutSlowInInterpolator())
            .setDuration(300)
            .start()
    }
}
