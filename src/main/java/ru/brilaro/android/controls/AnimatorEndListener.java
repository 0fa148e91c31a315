package ru.brilaro.android.controls;

import android.animation.AnimatorListenerAdapter;

/**
 * An animator listener for code that only needs the end of an animation: subclasses override
 * onAnimationEnd, every other callback does nothing.
 */
public abstract class AnimatorEndListener extends AnimatorListenerAdapter {
}
