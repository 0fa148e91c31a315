/*
 * A card that animates its elevation 3 dp higher while pressed and back down on release or cancel.
 * One reusable animator does this, and its progress blends a start elevation into an end
 * elevation. Disabling fades the card to half opacity and drops its elevation; enabling restores
 * both.
 */
package ru.brilaro.android.controls;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.cardview.widget.CardView;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.briletec.utils.ViewUtils;

public class RisingCardView extends CardView {
    /**
     * Resting elevation as set at construction; maxElevation is 3 dp above it.
     */
    private float minElevation = 0f;
    private float maxElevation = 0f;
    private float startElevation = 0f;
    private float endElevation = 0f;

    /**
     * Linear blend: at progress 0.5, going from 2 to 8 gives an elevation of 5.
     */
    private ValueAnimator.AnimatorUpdateListener updateListener = animation -> {
        final float progress = (Float) animation.getAnimatedValue();
        setCardElevation(startElevation * (1.0f - progress) + endElevation * progress);
    };
    private ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);

    public RisingCardView(Context context) {
        this(context, null);
    }

    public RisingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        animator.setInterpolator(new LinearOutSlowInInterpolator());
        animator.addUpdateListener(updateListener);
        minElevation = getCardElevation();
        maxElevation = minElevation + ViewUtils.dpToPx(getContext(), 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Starting from the current elevation lets a press that interrupts the lowering
                // animation rise from where it is, with no jump.
                startElevation = getCardElevation();
                endElevation = maxElevation;
                animator.start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startElevation = getCardElevation();
                endElevation = minElevation;
                animator.start();
                break;
            default:
                break;
        }

        // The event still reaches CardView, so clicks and its other touch handling keep working.
        return super.onTouchEvent(event);
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        float newAlpha = enabled ? 1.0f : 0.5f;
        // A disabled card goes to a fixed elevation of 1, not to minElevation.
        float newElevation = enabled ? this.minElevation : 1.0f;

        ObjectAnimator.ofFloat(this, "alpha", getAlpha(), newAlpha).setDuration(200).start();
        // The property name "cardElevation" makes the animator call setCardElevation.
        ObjectAnimator.ofFloat(this, "cardElevation", getCardElevation(), newElevation).setDuration(200).start();
    }
}
