/*
 * Hides or shows a floating action button inside a CoordinatorLayout by animating its bottom
 * margin. Nested scrolls drive it: a negative dy shows the button and any other dy hides it.
 * setVisible computes startMargin and endMargin, then starts a 0-to-1 ValueAnimator whose listener
 * blends the two into bottomMargin. The button is captured in viewToScroll on layout or scroll.
 * When it is missing or not yet measured, the change is retried through posted runnables. Only the
 * shown flag is saved, and on restore it is applied without animation.
 */
package ru.brilaro.android.controls;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.brilaro.android.behaviors.BottomScrollingViewBehavior;

public class FloatingButtonScrollingViewBehavior extends FloatingActionButton.Behavior {
    /**
     * startMargin and endMargin are written by setVisible and read on every animator frame.
     */
    private int startMargin = -1;
    private int endMargin = -1;
    /**
     * Current target state; setVisible does nothing when asked for the state already held.
     */
    private boolean shown = true;
    private boolean scrollLocked = false;
    private View viewToScroll = null;
    /**
     * Integer.MAX_VALUE means the resting margin has not been captured yet.
     */
    private int defaultBottomMargin = Integer.MAX_VALUE;
    /**
     * Notified with the new state each time a change is applied, if non-null.
     */
    private BottomScrollingViewBehavior.StateChangeListener visibilityListener = null;
    private ValueAnimator animator;

    private ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {

        // Starts at -1, outside the animator's 0..1 range, so the first frame always applies;
        // frames repeating the last fraction request no layout.
        float lastValue = -1;

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (viewToScroll != null) {
                float value = ((float) animation.getAnimatedValue());
                if (value != lastValue) {
                    lastValue = value;

                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) viewToScroll.getLayoutParams();
                    // Linear blend, e.g. startMargin 48, endMargin -56, value 0.5: 0.5 * -56 + 48
                    // * 0.5 = -4.
                    float startMarginToScroll = startMargin * (1 - value);
                    lp.bottomMargin = (int) (value * endMargin + startMarginToScroll);
                    viewToScroll.requestLayout();
                }
            }
        }
    };

    /**
     * 300 ms from 0 to 1 with fast-out-slow-in easing; same setup as the XML constructor.
     */
    public FloatingButtonScrollingViewBehavior() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.addUpdateListener(animatorUpdateListener);
    }

    public FloatingButtonScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.addUpdateListener(animatorUpdateListener);
    }

    /**
     * Shows or hides the button, then keeps it so: scrolling no longer toggles it.
     */
    public void setStateAndLockScroll(boolean show) {
        scrollLocked = false;
        // If the button is not attached or measured yet, the change lands later through a posted
        // retry, while the lock below takes effect at once.
        setVisible(show, true);
        scrollLocked = true;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, FloatingActionButton child, int layoutDirection) {
        // Captured here so setVisible has a view even before any scroll happens.
        viewToScroll = child;
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        // Accepts every nested scroll on any axis.
        return true;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dx,
                                  int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        if (!scrollLocked) {
            viewToScroll = child;
            // Repeated scrolls in one direction cost nothing, because setVisible returns early
            // when the state is unchanged.
            setVisible(dy < 0, true);
        }
    }

    private void setVisible(final boolean show, final boolean animate) {
        if (viewToScroll == null) {
            // The Handler uses the calling thread's looper and keeps reposting until a view is
            // captured.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    setVisible(show, animate);
                }
            });
        } else if (shown != show) {
            if (viewToScroll.getHeight() <= 0) {
                // Not measured yet: remember the margin and retry once laid out
                viewToScroll.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) viewToScroll.getLayoutParams();
                        // Captures the margin again on each unmeasured attempt, before retrying.
                        defaultBottomMargin = lp.bottomMargin;
                        setVisible(show, animate);
                    }
                });
            } else {
                // Set only once the view is measured, so the posted retry above still sees a change.
                shown = show;
                if (visibilityListener != null) {
                    visibilityListener.onStateChanged(show);
                }
                // Captured only once, while the button is at rest, so later hides (negative
                // margins) never overwrite the resting value.
                if (defaultBottomMargin == Integer.MAX_VALUE) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) viewToScroll.getLayoutParams();
                    defaultBottomMargin = lp.bottomMargin;
                }
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) viewToScroll.getLayoutParams();
                // Starting from the current margin makes a reversal mid-animation continue from
                // where the button is; start() restarts the fraction at 0.
                startMargin = lp.bottomMargin;
                // Hiding moves the button fully below its edge, e.g. height 56 gives -56; showing
                // returns it to the captured default, e.g. 16.
                endMargin = show ? defaultBottomMargin : -viewToScroll.getHeight();
                if (!animate) {
                    lp.bottomMargin = endMargin;
                    viewToScroll.requestLayout();
                } else {
                    animator.start();
                }
            }

        }
    }

    @Override
    public Parcelable onSaveInstanceState(CoordinatorLayout parent, FloatingActionButton child) {
        Bundle state = new Bundle();
        // Margins are not saved; they are recomputed from the view when the state is reapplied.
        state.putBoolean("show", shown);
        return state;
    }

    @Override
    public void onRestoreInstanceState(CoordinatorLayout parent, final FloatingActionButton child, Parcelable state) {
        final Bundle state1 = (Bundle) state;
        // Posted to the button so it runs after the view is laid out. No animation is used, so the
        // restored state appears at once.
        child.post(new Runnable() {
            @Override
            public void run() {
                setVisible(state1.getBoolean("show"), false);
            }
        });
    }

}
