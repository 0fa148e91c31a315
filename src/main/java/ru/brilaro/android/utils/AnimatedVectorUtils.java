/*
 * Starts or stops a drawable's animation only when it is an AnimatedVectorDrawable; any other
 * drawable, and null, are ignored without error.
 */
package ru.brilaro.android.utils;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;

public abstract class AnimatedVectorUtils {
    public static final void startAnimation(Drawable drawable) {
        if (drawable instanceof AnimatedVectorDrawable) {
            ((AnimatedVectorDrawable) drawable).start();
        }
    }

    public static final void stopAnimation(Drawable drawable) {
        if (drawable instanceof AnimatedVectorDrawable) {
            ((AnimatedVectorDrawable) drawable).stop();
        }
    }
}
