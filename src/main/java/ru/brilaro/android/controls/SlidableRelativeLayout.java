/*
 * Makes a RelativeLayout start hidden above its top edge by giving itself a negative top margin
 * equal to its measured height after the first layout. Its animator runs from 0 to 1 over 200 ms,
 * and each frame moves the top margin linearly between startMargin and endMargin.
 */
package ru.brilaro.android.controls;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SlidableRelativeLayout extends RelativeLayout implements ValueAnimator.AnimatorUpdateListener {
    private int startMargin = 0;
    private int endMargin = 0;

    private boolean expanded = false;
    private ValueAnimator slideAnimator;

    public SlidableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slideAnimator = ValueAnimator.ofFloat(0, 1);
        slideAnimator.setDuration(200);
        slideAnimator.addUpdateListener(this);

        // start hidden above the top edge
        post(new Runnable() {
            @Override
            public void run() {
                // The parent must supply MarginLayoutParams; otherwise this cast throws
                // ClassCastException.
                MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
                params.topMargin = -getHeight();
                setLayoutParams(params);
            }
        });
    }

    private void applySlideFraction(float fractionAnimated) {
        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        // For example, startMargin -120, endMargin 0 and fraction 0.5 give a top margin of -60.
        params.topMargin = (int) (startMargin * (1 - fractionAnimated) + endMargin * fractionAnimated);
        setLayoutParams(params);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        applySlideFraction(((Float) animator.getAnimatedValue()).floatValue());
    }
}
