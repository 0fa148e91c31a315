/*
 * Animates a LinearLayout's height between a collapsed minimum and a given expanded height by
 * rewriting its layout params. configure sets the starting state and height at once.
 * animateToState runs a 500 ms eased animator whose update listener blends the two heights, and
 * registered listeners get per-frame progress and state changes. Content whose height is close to
 * the default post height is marked not expandable and keeps its full height.
 */
package ru.brilaro.android.controls;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import java.util.HashSet;

import ru.brilaro.android.utils.PostLayoutUtils;

public class ExpandableLinearLayout extends LinearLayout {

    public enum ExpandState {
        MAXIMIZE,
        MINIMIZE,
        NOT_EXPANDABLE
    }

    /**
     * True when height is below the default post height plus 400. For a default of 600, a content
     * height of 900 qualifies, and configure then marks the view NOT_EXPANDABLE.
     */
    public static boolean isCollapsible(Context context, int height) {
        return height < PostLayoutUtils.getDefaultPostHeight(context) + 400;
    }

    public interface OnStateChangedListener {
        void onStateChanged(ExpandableLinearLayout view, ExpandState newState, boolean isInstant);
    }

    public interface OnExpandProgressListener {
        void onProgress(float progress);
    }

    /**
     * HashSets ignore duplicate registrations and notify in no fixed order; null entries are
     * skipped when notifying.
     */
    private final HashSet<OnExpandProgressListener> expandProgressListeners;
    private final HashSet<OnStateChangedListener> stateListeners;
    private ValueAnimator animator;
    private ExpandState state = ExpandState.MINIMIZE;
    private int expandedHeight = 0;
    private int startHeight = 0;
    private int endHeight = 0;
    private int preferredMinHeight = 0;
    private ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {

        // Skips frames that repeat the previous value, so heights and progress are not sent twice.
        float lastFraction = -1;

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            float fraction = (float) valueAnimator.getAnimatedValue();
            if (lastFraction == fraction) {
                return;
            }

            lastFraction = fraction;

            savedLayoutParams = getLayoutParams();
            // Linear blend of the two heights by the eased fraction: going from 600 to 1500, a
            // fraction of 0.5 gives 1050.
            savedLayoutParams.height = (int) ((1 - fraction) * startHeight + fraction * endHeight);
            setLayoutParams(savedLayoutParams);

            for (OnExpandProgressListener listener : expandProgressListeners) {
                if (listener != null) {
                    listener.onProgress(fraction);
                }
            }

            // At the end, the state already set by animateToState is reported again, this time
            // with isInstant true.
            if (fraction == 1) {
                for (OnStateChangedListener stateChangedListener : stateListeners) {
                    if (stateChangedListener != null) {
                        stateChangedListener.onStateChanged(ExpandableLinearLayout.this, state, true);
                    }
                }
            }
        }
    };
    private ViewGroup.LayoutParams savedLayoutParams;

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.expandProgressListeners = new HashSet<>();
        this.stateListeners = new HashSet<>();
        this.animator = ValueAnimator.ofFloat(0, 1);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.setDuration(500);
        animator.addUpdateListener(animatorUpdateListener);
    }

    public long getAnimDuration() {
        return animator.getDuration();
    }

    /**
     * preferredMinHeight is used only when it lies strictly between the default post height and
     * that plus 400. With a default of 600, a value of 800 is kept, while 500 or 1000 falls back
     * to 600.
     */
    public int getMinHeight() {
        return preferredMinHeight > PostLayoutUtils.getDefaultPostHeight(getContext()) && preferredMinHeight < PostLayoutUtils.getDefaultPostHeight(getContext()) + 400 ?
                preferredMinHeight : PostLayoutUtils.getDefaultPostHeight(getContext());
    }

    public ExpandState getState() {
        return state;
    }

    /**
     * Layout params must already be set. Listeners are told with isInstant true even when nothing
     * changed.
     */
    public void configure(boolean isMaximized, int expandedHeight, int preferredMinHeight) {
        this.preferredMinHeight = preferredMinHeight;
        this.state = isMaximized ? ExpandableLinearLayout.ExpandState.MAXIMIZE : ExpandableLinearLayout.ExpandState.MINIMIZE;
        this.expandedHeight = expandedHeight;

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // This check overrides isMaximized, and the two branches below then leave the full height
        // in place.
        if (isCollapsible(getContext(), this.expandedHeight)) {
            this.state = ExpandState.NOT_EXPANDABLE;
            layoutParams.height = this.expandedHeight;
            setLayoutParams(layoutParams);
        }

        if (this.state == ExpandableLinearLayout.ExpandState.MINIMIZE) {
            layoutParams.height = getMinHeight();
            setLayoutParams(layoutParams);

        } else if (this.state == ExpandableLinearLayout.ExpandState.MAXIMIZE) {
            layoutParams.height = this.expandedHeight;
            setLayoutParams(layoutParams);
        }
        for (OnStateChangedListener listener : stateListeners) {
            if (listener != null) {
                listener.onStateChanged(this, this.state, true);
            }
        }
    }

    public void addStateListener(OnStateChangedListener listener) {
        this.stateListeners.add(listener);
    }

    public void removeStateListener(OnStateChangedListener listener) {
        this.stateListeners.remove(listener);
    }

    public void addExpandProgressListener(OnExpandProgressListener listener) {
        this.expandProgressListeners.add(listener);
    }

    public void animateToState(boolean isMaximize) {
        // Does nothing when the view is not expandable or is already in the requested state.
        if (this.state == ExpandState.NOT_EXPANDABLE) {
            return;
        }
        if (isMaximize && state == ExpandState.MAXIMIZE) {
            return;
        }
        if (!isMaximize && state == ExpandState.MINIMIZE) {
            return;
        }

        // Starts from the current params height, so reversing mid-animation continues from where
        // the view is.
        startHeight = getLayoutParams().height;
        endHeight = !isMaximize ? getMinHeight() : expandedHeight;
        // The state switches before any frame is drawn: listeners hear isInstant false now and
        // isInstant true again at fraction 1.
        this.state = !isMaximize ? ExpandState.MINIMIZE : ExpandState.MAXIMIZE;

        for (OnStateChangedListener listener : stateListeners) {
            if (listener != null) {
                listener.onStateChanged(this, this.state, false);
            }
        }
        animator.start();
    }
}
