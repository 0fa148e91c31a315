/*
 * A custom view that loops a small animation: a close icon shrinks to 85% in 300ms, then three
 * staggered rings expand and fade for 3.5s, then the icon grows back in 300ms, and the next shrink
 * is posted one second later. Each animator's end listener starts the next one, so the loop runs
 * without outside calls. The animators write the shared scale, radii and alphas fields, and onDraw
 * reads them. Attaching to a window starts the shrink, and detaching cancels all three animators.
 */
package ru.brilaro.android.controls.featurediscovery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.briletec.utils.ViewUtils;

import ru.brilaro.android.R;

public class IgnoreView extends View {

    private VectorDrawableCompat icon;
    /**
     * Used only to work out how far the icon's left edge moves as it shrinks; the drawn size comes
     * from the drawable's intrinsic size times scale.
     */
    private int iconSize;
    private ValueAnimator shrinkAnimator;
    private ValueAnimator growAnimator;
    private ValueAnimator rippleAnimator;

    /**
     * Written by the shrink and grow animators and read in onDraw; it stays between 0.85 and 1.
     */
    private float scale = 1;
    /**
     * Index 0 moves the ring centre 8dp left and also reduces the maximum ring radius; index 1
     * moves the centre 2dp down.
     */
    private int[] offsets = new int[]{ViewUtils.dpToPx(getContext(), 8), ViewUtils.dpToPx(getContext(), 2)};
    private Paint[] paints = new Paint[]{new Paint(), new Paint(), new Paint()};
    /**
     * One entry per ring, recomputed on each ripple frame and read by onDraw in the same index
     * order as paints.
     */
    private float[] radii = new float[]{0, 0, 0};
    private int[] alphas = new int[]{0, 0, 0};
    /**
     * Ring start delays in animator units; at 3.5 units per 3500ms, each ring starts 500ms after
     * the one before it.
     */
    private float[] phases = new float[]{0, -.5f, -1};

    {
        // Instance initializers run after super(context, attrs) returns, so getResources() and
        // getContext() work here and in the field initializers above.
        icon = VectorDrawableCompat.create(getResources(), R.drawable.ic_close, null);
        iconSize = ViewUtils.dpToPx(getContext(), 16);
        setupAnimators();
    }

    public IgnoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes a ring's progress from 0 to 1, not a pixel radius: 0 gives alpha 127 and 1 gives 0, so
     * a ring fades out from half opacity as it grows.
     */
    private int computeAlpha(float radius) {
        return (int) (255 * (0.5 - radius * .5));
    }

    private void setupAnimators() {
        createShrinkAnimator();
        createGrowAnimator();
        for (Paint p : paints) {
            p.setColor(ContextCompat.getColor(getContext(), R.color.ignore_ripple));
        }
        createRippleAnimator();
    }

    private void createShrinkAnimator() {
        // When the shrink ends, the ripple starts.
        shrinkAnimator = ValueAnimator.ofFloat(1f, .85f).setDuration(300);
        shrinkAnimator.setInterpolator(new LinearInterpolator());
        shrinkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                scale = (float) (valueAnimator.getAnimatedValue());
                invalidate();
            }
        });
        shrinkAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rippleAnimator.start();
            }
        });
    }

    private void createGrowAnimator() {
        growAnimator = ValueAnimator.ofFloat(.85f, 1f).setDuration(300);
        growAnimator.setInterpolator(new LinearInterpolator());
        growAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                scale = (float) (valueAnimator.getAnimatedValue());
                invalidate();
            }
        });
        growAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The one-second delay before the next shrink is what makes the sequence repeat.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shrinkAnimator.start();
                    }
                }, 1000);
            }
        });
    }

    private void createRippleAnimator() {
        // Each ring takes 1.5 units, so the last ring, which starts at 1, finishes at 2.5; that
        // leaves about a second with every ring at zero before the grow starts.
        rippleAnimator = ValueAnimator.ofFloat(0, 3.5f).setDuration(3500);
        rippleAnimator.setInterpolator(new LinearInterpolator());
        rippleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                for (int i = 0; i < radii.length; i++) {
                    float phase = phases[i];
                    // At animated value 1.0, ring 0 gets 1.0/1.5 ≈ 0.67, ring 1 gets 0.5/1.5 ≈
                    // 0.33 and ring 2 gets 0.
                    float frac = (float) valueAnimator.getAnimatedValue() + phase;
                    frac = Math.max(0, frac);
                    frac /= 1.5f;
                    // Past 1, progress drops to 0 instead of being clamped, so a finished ring
                    // vanishes rather than staying at full size.
                    frac = frac > 1f ? 0f : frac;
                    radii[i] = (getWidth() / 2 - offsets[0]) * frac;
                    alphas[i] = computeAlpha(frac);
                }
                invalidate();
            }
        });
        rippleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                growAnimator.start();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        shrinkAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // All three are cancelled because any one of them may be running when the view detaches.
        shrinkAnimator.cancel();
        growAnimator.cancel();
        rippleAnimator.cancel();
        // Returns the icon to full size so it does not appear shrunken before the next shrink
        // frame.
        scale = 1f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < radii.length; i++) {
            paints[i].setAlpha(alphas[i]);
            // Both centre coordinates come from getWidth().
            canvas.drawCircle(getWidth() / 2 - offsets[0], getWidth() / 2 + offsets[1], radii[i], paints[i]);
        }

        // The top edge stays at half the width while the left edge moves right by
        // iconSize*(1-scale); for example, iconSize 32px at scale 0.85 gives (int)4.8 = 4px.
        icon.setBounds(
                getWidth() / 2 - icon.getIntrinsicWidth() / 2 + (int) (iconSize - (iconSize * scale)),
                getWidth() / 2,
                (getWidth() / 2 - icon.getIntrinsicWidth() / 2 + (int) (iconSize - (iconSize * scale))) + (int) (icon.getIntrinsicWidth() * scale),
                (getWidth() / 2 + (int) (icon.getIntrinsicHeight() * scale))
        );

        icon.draw(canvas);
    }

}
