/*
 * Collapses and expands this layout by changing its height, either animated or at once.
 * setExpandedAnimated records the target state and, when animated, posts startAnimation.
 * startAnimation animates from the current height to the subclass's getMinHeight() or to 0 over
 * 200 ms. Each frame passes through applyFraction, and the end listener then switches an expanded
 * layout to WRAP_CONTENT.
 */
package ru.brilaro.android.controls;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

abstract class CollapsibleLinearLayout extends LinearLayout {
    private int startHeight = 0, endHeight = 0;
    private boolean expanded = false;
    private ValueAnimator animator;
    private ValueAnimator.AnimatorUpdateListener updateListener = this::onAnimationUpdate;
    private Animator.AnimatorListener endListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // expanded is read only when the animation ends, so it reflects the state requested
            // last, and a collapsed layout keeps its final height of 0.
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
    };

    public CollapsibleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(updateListener);
        animator.addListener(endListener);
    }

    /**
     * Height in pixels that startAnimation expands to; subclasses supply it.
     */
    abstract int getMinHeight();

    private void onAnimationUpdate(ValueAnimator animator) {
        applyFraction(((float) animator.getAnimatedValue()));
    }

    private void startAnimation(boolean expanding) {
        // Starting from the current measured height lets a new animation continue from wherever an
        // earlier one left the view.
        startHeight = getHeight();
        endHeight = expanding ? getMinHeight() : 0;
        animator.start();
    }

    private void applyFraction(float progress) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Expanding from 0 to 80 px, progress 0.5 yields 40 px.
        layoutParams.height = (int) (startHeight * (1f - progress) + endHeight * progress);
        setLayoutParams(layoutParams);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean value) {
        setExpandedAnimated(value, true);
    }

    public void setExpandedAnimated(boolean value, boolean animated) {
        expanded = value;
        if (animated) {
            // Posting moves the start onto the view's message queue, so it runs after this call
            // returns and getHeight() reflects a later layout state.
            post(() -> startAnimation(value));
        } else {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = value ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            setLayoutParams(layoutParams);
        }
    }
}
