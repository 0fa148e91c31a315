/*
 * Draws either a spinning arc or a static progress arc, chosen by whether an animator exists.
 * start creates a repeating linear 0..1 animator whose every frame triggers a redraw, and draw
 * reads its value and play time to place, size and colour the arc; stop discards the animator so
 * draw falls back to the progress arc. Colours, alpha and colour filter all go through one shared
 * Paint.
 */
package com.briletec.controls;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * A round progress indicator. While running it spins an arc that grows and shrinks and steps
 * through the given colours; while stopped it shows the arc of the last progress (0..1) set.
 * It redraws through its callback, or through the view it was made for when it has none.
 */
public class ProgressDrawable extends Drawable implements Animatable {

    /**
     * Length of one spin cycle; draw divides the play time by it to count finished cycles for the
     * colour and the turn offset.
     */
    private static final long CYCLE_MS = 1333;

    private final View view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int[] colors = {0xFF9E9E9E};
    private float progress = 0f;
    private ValueAnimator animator;

    public ProgressDrawable(View view) {
        this.view = view;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public ProgressDrawable setColors(int... colors) {
        // An empty array keeps the old colours, so draw can always index colors[0].
        if (colors.length > 0) this.colors = colors;
        invalidate();
        return this;
    }

    public ProgressDrawable setColorIds(int... colorIds) {
        int[] resolved = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            // Each id is resolved with the context of the view given at construction.
            resolved[i] = ContextCompat.getColor(view.getContext(), colorIds[i]);
        }
        return setColors(resolved);
    }

    public float getProgress() {
        return progress;
    }

    /** Progress from 0 (nothing) to 1 (a full circle), shown while the spinner is stopped. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    public void start() {
        // A second start while running keeps the current animator instead of stacking another.
        if (isRunning()) return;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(CYCLE_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> invalidate());
        animator.start();
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Redraws even when nothing was running, so the stopped progress arc shows at once.
        invalidate();
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    public void startAnimation() {
        start();
    }

    public void stopAnimation() {
        stop();
    }

    public boolean isAnimating() {
        return isRunning();
    }

    private void invalidate() {
        invalidateSelf();
        // The view is invalidated directly only when no callback is set, since a set callback
        // already receives invalidateSelf.
        if (getCallback() == null && view != null) view.invalidate();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height());
        // Empty or collapsed bounds draw nothing.
        if (size <= 0) return;
        // Stroke is a tenth of the smaller side, and the square is inset by half of it so the
        // stroke stays inside the bounds; for a 100×60 area, size 60 and stroke 6 give an arc
        // square from the centre minus 27 to plus 27.
        float stroke = size / 10f;
        paint.setStrokeWidth(stroke);
        float inset = stroke / 2f;
        float left = bounds.exactCenterX() - size / 2f + inset;
        float top = bounds.exactCenterY() - size / 2f + inset;
        arcBounds.set(left, top, left + size - stroke, top + size - stroke);

        if (animator != null) {
            // Example: fraction 0.25 gives a sweep of 20 + 250 × 0.5 = 145°, which peaks at 270°
            // at 0.5 and is back to 20° at 0 and 1.
            float fraction = (float) animator.getAnimatedValue();
            long cycles = animator.getCurrentPlayTime() / CYCLE_MS;
            // Finished cycles pick the colour in turn: with three colours, cycles 0, 1, 2, 3 use
            // colours 0, 1, 2, 0.
            paint.setColor(colors[(int) (cycles % colors.length)]);
            // The arc grows in the first half of a cycle and shrinks in the second while the whole
            // circle turns.
            float sweep = 20f + 250f * (fraction < 0.5f ? fraction * 2f : (1f - fraction) * 2f);
            // The fraction runs 0..1 per cycle, so the arc turns 720° in each one, starting from
            // the top at -90°; each new cycle adds another quarter-turn offset, repeating every
            // four cycles.
            float startAngle = 360f * fraction * 2f - 90f + (cycles % 4) * 90f;
            canvas.drawArc(arcBounds, startAngle, sweep, false, paint);
        } else if (progress > 0f) {
            paint.setColor(colors[0]);
            canvas.drawArc(arcBounds, -90f, 360f * progress, false, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidate();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidate();
    }

    @Override
    public int getOpacity() {
        // Translucent because the arc leaves the rest of the bounds undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}
