/*
 * Animates a LinearLayout's height between a collapsed state of zero and an expanded state, with
 * subclasses supplying the expanded target through getMinHeight. setExpanded records the new state
 * at once. When animated, it posts a task that captures the current height and the target, then
 * starts one shared 0-to-1 ValueAnimator. Each frame passes its fraction to forwardScrollAnimator,
 * which writes an interpolated pixel height into the layout params, and a finished expansion
 * switches the height back to WRAP_CONTENT.
 */
package ru.brilaro.android.controls;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

abstract class BaseExpandableLinearLayout extends LinearLayout {

    /**
     * Pixel heights that forwardScrollAnimator blends between; they are set only inside the task
     * posted by setExpanded.
     */
    private int startHeight = 0;
    private int endHeight = 0;

    private boolean expanded = false;
    private ValueAnimator animator;

    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            forwardScrollAnimator(((Float) animation.getAnimatedValue()).floatValue());
        }
    };

    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // once expanded, let the layout size itself to its content again
            if (expanded) {
                ViewGroup.LayoutParams params = getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                setLayoutParams(params);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    public BaseExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public BaseExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One animator serves both directions; only startHeight and endHeight change between runs.
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(200L);
        animator.addUpdateListener(updateListener);
        animator.addListener(animatorListener);
    }

    abstract int getMinHeight();

    private void forwardScrollAnimator(float progress) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Linear blend: with startHeight 300, endHeight 0 and progress 0.25 this gives 300*0.75 +
        // 0 = 225.
        params.height = (int) (startHeight * (1 - progress) + endHeight * progress);
        setLayoutParams(params);
    }

    public void setExpanded(final boolean toState) {
        setExpanded(toState, true);
    }

    public void setExpanded(final boolean expanded, boolean isAnimated) {
        // Stored before any animation runs, so isExpanded reports the target state, and
        // onAnimationEnd reads whatever value this holds when the animation ends.
        this.expanded = expanded;
        if (isAnimated) {
            // Posted so getHeight is read after a layout pass rather than before the view has been
            // measured.
            post(new Runnable() {
                public void run() {
                    startHeight = getHeight();
                    endHeight = (expanded ? getMinHeight() : 0);
                    animator.start();
                }
            });
        } else {
            // Without animation, collapsing sets height 0 and expanding sets WRAP_CONTENT
            // directly, without using getMinHeight.
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = expanded ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            setLayoutParams(params);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }


}
