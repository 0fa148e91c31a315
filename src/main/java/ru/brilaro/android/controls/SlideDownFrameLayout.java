/*
 * A bottom-anchored, full-width panel that stays pushed below its laid-out position until it is
 * shown. onLayout shifts the view down by its own height on every layout. setShownAnimated then
 * sets translationY to minus the height to reveal it, or to 0 to hide it, either through a 300 ms
 * ObjectAnimator or directly. The shown flag holds the requested state, and the translation runs
 * in a posted task so getHeight() has a measured value.
 */
package ru.brilaro.android.controls;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

public abstract class SlideDownFrameLayout extends FrameLayout {
    private ObjectAnimator translateAnimator = null;
    private boolean shown = false;

    public SlideDownFrameLayout(@NonNull Context context) {
        super(context);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        setLayoutParams(layoutParams);
    }

    private void animateTranslationTo(int health) {
        ensureAnimator();

        // Given a single value, the animator takes the current translationY as its start, so a
        // hide that interrupts a show reverses from wherever the view is.
        translateAnimator.setFloatValues(health);
        translateAnimator.start();
    }

    private void ensureAnimator() {
        if (translateAnimator == null) {
            translateAnimator = new ObjectAnimator();
            translateAnimator.setTarget(this);
            translateAnimator.setProperty(View.TRANSLATION_Y);
            translateAnimator.setDuration(300);
        } else {
            // Cancelling stops an earlier slide before the new target is set and started.
            translateAnimator.cancel();
        }
    }

    public void attachTo(@Nullable ViewGroup container) {
        if (container == null) return;

        container.addView(this);
    }

    public void setShown(boolean shown) {
        setShownAnimated(shown, true);
    }

    public void setShownAnimated(boolean shown, boolean animated) {
        // Repeated calls with the current state are ignored, so no animation restarts.
        if (SlideDownFrameLayout.this.shown == shown) {
            return;
        }

        SlideDownFrameLayout.this.shown = shown;
        post(new Runnable() {
            @Override
            public void run() {
                if (animated) {
                    translateTo(SlideDownFrameLayout.this, shown ? -getHeight() : 0);
                } else {
                    setTranslationY(shown ? -getHeight() : 0);
                }
            }
        });
    }

    /**
     * Reports the requested state rather than View visibility, and it changes before the slide
     * finishes.
     */
    @Override
    public boolean isShown() {
        return shown;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        ViewCompat.offsetTopAndBottom(this, getHeight());
    }

    static void translateTo(SlideDownFrameLayout view, int health) {
        view.animateTranslationTo(health);
    }
}
