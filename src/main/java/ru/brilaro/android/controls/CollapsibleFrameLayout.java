/*
 * Animates this layout's height between two stored heights with a 200 ms ValueAnimator running
 * from 0 to 1. Each frame hands the animated fraction to applyFraction, which rewrites the layout
 * height. When the animation ends with the expanded flag true, the height is switched to
 * WRAP_CONTENT.
 */
package ru.brilaro.android.controls;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

abstract class CollapsibleFrameLayout extends FrameLayout {
    private int startHeight = 0, endHeight = 0;
    private boolean expanded = true;
    private ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public CollapsibleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.setDuration(200);
        animator.addUpdateListener(this::onAnimationUpdate);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A fixed pixel height left after expanding would stop the view from resizing with
                // its children, hence the switch to WRAP_CONTENT. A collapsed view keeps its final
                // animated height.
                if (expanded) {
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void onAnimationUpdate(ValueAnimator animator) {
        applyFraction(((float) animator.getAnimatedValue()));
    }

    private void applyFraction(float progress) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Linear interpolation: with startHeight 100, endHeight 0 and progress 0.25 this gives
        // 100*0.75 + 0 = 75 px, and the int cast truncates any fraction.
        layoutParams.height = (int) (startHeight * (1f - progress) + endHeight * progress);
        setLayoutParams(layoutParams);
    }
}
