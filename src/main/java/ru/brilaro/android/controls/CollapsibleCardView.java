/*
 * A CardView that switches between a full state and a collapsed state. When the change is
 * animated, width, height, left margin, elevation and corner radius move linearly together.
 * changeState captures the current values into the start fields and the targets into the end
 * fields. The shared update listener then blends them on each frame of a single reused 500 ms
 * animator. An optional AnimUpdateListener receives onStart before each change and onUpdate with
 * the fraction and the current width.
 */
package ru.brilaro.android.controls;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.briletec.utils.ViewUtils;

import ru.brilaro.android.R;
import ru.brilaro.android.utils.PostLayoutUtils;

public class CollapsibleCardView extends CardView {

    /**
     * Full and collapsed targets are fixed in the constructor and never recomputed.
     */
    private int fullWidth = 0;
    private int fullHeight = 0;

    private int collapseWidth = 0;
    private int collapseHeight = 0;

    private int fullMargin = 0;
    private int collapseMargin = 0;

    private float fullElevation = 0;
    private float collapseElevation = 0;

    /**
     * Written by changeState and read by updateListener on every frame. A new changeState
     * overwrites them even while an animation is running.
     */
    private int startWidth = 0;
    private int endWidth = 0;
    private int startHeight = 0;
    private int endHeight = 0;
    private int startMargin = 0;
    private int endMargin = 0;
    private float startElevation = 0;
    private float endElevation = 0;
    private float startRadius = 0;
    private float endRadius = 0;
    private ViewGroup.MarginLayoutParams params;

    /**
     * Starts false, so a first call to extend or changeState(false, …) returns early.
     */
    private boolean collapsed = false;

    private AnimUpdateListener animUpdateListener = null;

    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        // Starts at −1, a value the 0..1 animator never produces, so the first frame is always
        // applied.
        float lastAnimatedValue = -1;

        @Override
        public void onAnimationUpdate(final ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            if (lastAnimatedValue == value) {
                return;
            }
            lastAnimatedValue = value;

            params = ((ViewGroup.MarginLayoutParams) getLayoutParams());
            // Linear blend: with startWidth 300, endWidth 120 and value 0.5, the width becomes
            // 210.
            params.width = (int) ((startWidth * (1f - value)) + (endWidth * value));
            params.height = (int) ((startHeight * (1f - value)) + (endHeight * value));
            params.leftMargin = (int) ((startMargin * (1f - value)) + (endMargin * value));

            setLayoutParams(params);

            setCardElevation((startElevation * (1f - value)) + (endElevation * value));

            setRadius((startRadius * (1f - value)) + (endRadius * value));

            if (animUpdateListener != null) {
                animUpdateListener.onUpdate(value, params.width);
            }
        }
    };

    /**
     * Declared after updateListener, so the initializer block below adds a listener that already
     * exists.
     */
    private ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    {
        animator.setDuration(500);
        animator.setInterpolator(new LinearOutSlowInInterpolator());
        animator.addUpdateListener(updateListener);
    }

    public CollapsibleCardView(final Context context) {
        this(context, null);
    }

    public CollapsibleCardView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);

        // The full width is the default content width plus the absolute size of
        // card_collapse_offset, so the dimension's sign has no effect.
        fullWidth = PostLayoutUtils.getDefaultContentWidth(getContext()) + Math.abs(getContext().getResources().getDimensionPixelSize(R.dimen.card_collapse_offset));
        fullHeight = ViewUtils.dpToPx(getContext(), 45);
        collapseWidth = ViewUtils.dpToPx(getContext(), 40);
        collapseHeight = ViewUtils.dpToPx(getContext(), 40);

        fullMargin = 0;
        collapseMargin = ViewUtils.dpToPx(getContext(), 10);

        fullElevation = 0;
        collapseElevation = ViewUtils.dpToPx(getContext(), 4);

        setCardElevation(fullElevation);
    }

    public void changeState(final boolean collapse, final boolean animate) {
        // Repeating the current state leaves any running animation untouched.
        if (collapsed == collapse) {
            return;
        }

        collapsed = collapse;

        // Starting from the real current size means an interrupted animation continues from where
        // it stopped. Before the first layout, getWidth is 0.
        startWidth = getWidth();
        endWidth = collapse ? collapseWidth : fullWidth;
        startHeight = getHeight();
        endHeight = collapse ? collapseHeight : fullHeight;

        params = ((ViewGroup.MarginLayoutParams) getLayoutParams());
        startMargin = params.leftMargin;
        endMargin = collapse ? collapseMargin : fullMargin;

        startElevation = getCardElevation();
        endElevation = collapse ? collapseElevation : fullElevation;

        startRadius = getRadius();
        // Half the collapsed width turns the square collapsed card into a circle; for example, a
        // width of 120 gives a radius of 60.
        endRadius = collapse ? endWidth / 2f : 0;

        if (animUpdateListener != null) {
            animUpdateListener.onStart();
        }

        if (animate) {
            animator.start();
        } else {
            // Cancelling stops a running animation from overwriting the end values set below.
            // onUpdate(1, …) then reports the change as finished.
            animator.cancel();
            params = (ViewGroup.MarginLayoutParams) getLayoutParams();
            params.width = endWidth;
            params.height = endHeight;
            params.leftMargin = endMargin;

            setLayoutParams(params);

            setCardElevation(endElevation);
            setRadius(endRadius);
            if (animUpdateListener != null) {
                animUpdateListener.onUpdate(1, endWidth);
            }
        }
    }

    public void collapse() {
        changeState(true, true);
    }

    public void extend() {
        changeState(false, true);
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setAnimUpdateListener(final AnimUpdateListener animUpdateListener) {
        this.animUpdateListener = animUpdateListener;
    }

    public interface AnimUpdateListener {
        void onStart();

        void onUpdate(float value, int currentWidth);
    }
}
