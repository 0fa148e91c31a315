/*
 * Slides a bottom-anchored view off screen and back by animating its bottom margin, driven by
 * nested scrolls and by explicit setState calls. A scroll only toggles the view when the touch
 * began above it and lock is off. setState makes sure a measured target exists, posting a retry if
 * not, then notifies the listener and either jumps to the end margin or starts the shared
 * animator, whose update listener blends startMargin into endMargin. The JumpViewBehavior base
 * also lifts the view above a Snackbar or TextFormatBar.
 */
package ru.brilaro.android.behaviors;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.snackbar.Snackbar;

import ru.brilaro.android.controls.TextFormatBar;

public class BottomScrollingViewBehavior extends JumpViewBehavior<View> {

    /**
     * True when the current gesture began above the view's top edge; set on each ACTION_DOWN.
     */
    private boolean hit = false;
    private int startMargin = -1;
    private int endMargin = -1;
    private boolean show = true;
    private boolean lock = false;
    private View target = null;
    private boolean transaction = false;
    private StateChangeListener changeStateListener = null;

    /**
     * One animator is reused for every transition; its fraction from 0 to 1 is mapped onto the two
     * margins.
     */
    private ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);

    public BottomScrollingViewBehavior(Context context) {
        this(context, null);
    }

    public BottomScrollingViewBehavior(Context context, AttributeSet attr) {
        super(context, attr);
        valueAnimator.setDuration(300);
        valueAnimator.setInterpolator(new FastOutSlowInInterpolator());
        // updateListener is declared below, but all field initializers run before this constructor
        // body, so it is already set here.
        valueAnimator.addUpdateListener(updateListener);
        setJumpViews(Snackbar.SnackbarLayout.class, TextFormatBar.class);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, @ViewCompat.NestedScrollType int type) {
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
            hit = ev.getY() < child.getY();
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        if (hit && !lock) {
            this.target = child;
            // A negative dy, scrolling back toward the start of the content, shows the view; a
            // positive dy hides it.
            setState(dy < 0, true);
        }
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // Records the laid-out view so a setState called before any scroll already has a target.
        target = child;
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public Parcelable onSaveInstanceState(CoordinatorLayout parent, View child) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("show", show);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(CoordinatorLayout parent, View child, Parcelable state) {
        Bundle bundle = (Bundle) state;
        // Posted so the saved state is applied after layout and without animation; if it equals
        // the current state nothing changes.
        child.post(() -> setState(bundle.getBoolean("show"), false));
    }

    public void setChangeStateListener(StateChangeListener changeStateListener) {
        this.changeStateListener = changeStateListener;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public void setState(boolean show) {
        setState(show, true);
    }

    public void setStateAndLock(boolean show) {
        // Unlocks only long enough to apply the state, then leaves the behavior locked so
        // scrolling cannot undo it until setLock(false).
        setLock(false);
        setState(show);
        setLock(true);
    }

    private void setState(final boolean show, final boolean animate) {
        // Drops re-entrant calls, such as a listener calling setState from onStateChanged.
        if (transaction)
            return;
        transaction = true;

        if (target == null) { // Чтобы гарантировано получить target
            // The retry runs later on the calling thread's looper; transaction is cleared before
            // returning so that retry is not rejected.
            final Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setState(show, animate);
                }
            });
            transaction = false;
            return;
        }

        if (BottomScrollingViewBehavior.this.show == show) {
            transaction = false;
            return;
        }
        // Hiding needs the height for its margin, so an unmeasured view is retried after the view
        // processes its posted message.
        if (target.getHeight() <= 0) {
            target.post(new Runnable() {
                @Override
                public void run() {
                    setState(show, animate);
                }
            });
            transaction = false;
            return;
        }

        BottomScrollingViewBehavior.this.show = show;

        if (changeStateListener != null)
            changeStateListener.onStateChanged(show);

        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
        // Starting from the current margin lets a reversal mid-animation continue from where the
        // view is, since start() restarts the animator. Example: height 120, hiding from shown
        // animates 0 to -120.
        startMargin = layoutParams.bottomMargin;
        endMargin = show ? 0 : -target.getHeight();

        if (!animate) {
            layoutParams.bottomMargin = endMargin;
            target.requestLayout();
            transaction = false;
            return;
        }

        valueAnimator.start();
        transaction = false;
    }

    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        private float lastValue = -1;
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (target == null)
                return;

            final float value = (float) animation.getAnimatedValue();

            // Skips repeated fractions so layout is not requested twice for the same margin.
            if (value == lastValue)
                return;
            lastValue = value;

            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
            // Linear blend of the two margins: at value 0.5 going from 0 to -120 the margin is
            // -60.
            layoutParams.bottomMargin = (int) (startMargin * (1.0f - value) + endMargin * value);
            target.requestLayout();
        }
    };

    /**
     * Receives the new visibility each time setState actually changes it.
     */
    public interface StateChangeListener {
        void onStateChanged(boolean isShown);
    }

}
