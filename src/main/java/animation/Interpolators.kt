package animation

import android.animation.TimeInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * Easing curves for view animations.
 */
enum class Interpolators {

    /** Material standard easing: fast out, slow in. */
    STANDARD;

    fun create(): TimeInterpolator = when (this) {
        STANDARD -> FastOutSlowInInterpolator()
    }
}
