/*
 * Draws two rows of arrow icons along the bottom of its visible area that scroll in opposite
 * directions: right-pointing arrows before the children and left-pointing ones over them. An
 * infinite 15-second linear animator runs from 0 to 1 and only invalidates the view. dispatchDraw
 * reads the animator's current value and shifts each row by that fraction of one icon width, so
 * each loop ends where it began. startAnimation and stopAnimation control the animator, and attach
 * and detach pause and resume it.
 */
package ru.brilaro.android.controls;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.briletec.utils.ViewUtils;

import ru.brilaro.android.R;

public class GuideProgressFrameLayout extends FrameLayout {
    private VectorDrawableCompat leftArrow = VectorDrawableCompat.create(getResources(), R.drawable.ic_arrow_left, null);
    private VectorDrawableCompat rightArrow = VectorDrawableCompat.create(getResources(), R.drawable.ic_arrow_right, null);
    private Drawable leftEdge = null;
    private Drawable rightEdge = null;
    private int edgeWidth = ViewUtils.dpToPx(getContext(), 12f);
    private ValueAnimator animator;
    private Rect visibleRect = new Rect();

    public GuideProgressFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        // willNotDraw doubles as the running flag: it is cleared here, set in stopAnimation, and
        // checked on attach to decide whether to restart.
        setWillNotDraw(false);
        // Cancelling the previous animator keeps repeated calls from leaving several infinite
        // animators invalidating the view.
        if (animator != null)
            animator.cancel();
        animator = new ValueAnimator().setDuration(15000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setFloatValues(0, 1);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                postInvalidate();
            }
        });
        animator.start();
    }

    public void stopAnimation() {
        setWillNotDraw(true);
        if (animator != null)
            animator.cancel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only an animator that was started and not stopped, after a detach cancelled it.
        if (animator != null && !animator.isStarted() && !willNotDraw())
            animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator repeats forever, so it is cancelled here to stop invalidations while
        // detached.
        if (animator != null)
            animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        getLocalVisibleRect(visibleRect);
        // Arrows are skipped while the view is mostly transparent, has no size yet, or was never
        // started; otherwise their alpha follows the view's.
        if (getAlpha() > 0.4 && getWidth() > 0 && getHeight() > 0 && animator != null) {
            rightArrow.setAlpha((int) (getAlpha() * 0xff));
            // Float division, so ceil counts the icons needed to cover the width left of the
            // offset: width 300, icon 24 and value 0.5 give ceil(288 / 24) = 12.
            int count = (int) Math.ceil((getWidth() - rightArrow.getIntrinsicWidth() * (Float) animator.getAnimatedValue()) / rightArrow.getIntrinsicWidth());
            for (int i = 0; i < count; i++) {
                rightArrow.setBounds(
                        ((visibleRect.right - (int) ((rightArrow.getIntrinsicWidth()) * (Float) animator.getAnimatedValue())) - rightArrow.getIntrinsicWidth() * (i + 1)),
                        visibleRect.bottom - rightArrow.getIntrinsicHeight(),
                        ((visibleRect.right - (int) ((rightArrow.getIntrinsicWidth()) * (Float) animator.getAnimatedValue())) - rightArrow.getIntrinsicWidth() * i),
                        visibleRect.bottom);
                rightArrow.draw(canvas);
            }
            // One more arrow starts at the offset point and runs past the right edge, so the row
            // has no gap at that end.
            rightArrow.setBounds((visibleRect.right - (int) ((rightArrow.getIntrinsicWidth()) * (Float) animator.getAnimatedValue())),
                    visibleRect.bottom - rightArrow.getIntrinsicHeight(), (visibleRect.right - (int) ((rightArrow.getIntrinsicWidth()) * (Float) animator.getAnimatedValue())) + rightArrow.getIntrinsicWidth(),
                    visibleRect.bottom);
            rightArrow.draw(canvas);
        }
        // Drawing the children between the two rows puts the right arrows beneath them and the
        // left arrows on top.
        super.dispatchDraw(canvas);
        if (getAlpha() > 0.4 && getWidth() > 0 && getHeight() > 0 && animator != null) {
            leftArrow.setAlpha((int) (getAlpha() * 0xff));

            int count = (int) Math.ceil((getWidth() - leftArrow.getIntrinsicWidth() * (Float) animator.getAnimatedValue()) / leftArrow.getIntrinsicWidth());
            for (int i = 0; i < count; i++) {
                leftArrow.setBounds(
                        ((visibleRect.left + (int) ((leftArrow.getIntrinsicWidth()) * (Float) animator.getAnimatedValue())) + leftArrow.getIntrinsicWidth() * i),
                        visibleRect.bottom - leftArrow.getIntrinsicHeight(),
                        ((visibleRect.left + (int) ((leftArrow.getIntrinsicWidth()) * (Float) animator.getAnimatedValue())) + leftArrow.getIntrinsicWidth() * (i + 1)),
                        visibleRect.bottom);
                leftArrow.draw(canvas);
            }
            // Mirror of the extra right arrow: it ends at the offset point, filling the gap left
            // of the first arrow.
            leftArrow.setBounds(((visibleRect.left + (int) ((leftArrow.getIntrinsicWidth()) * (Float) animator.getAnimatedValue())) - leftArrow.getIntrinsicWidth()),
                    visibleRect.bottom - leftArrow.getIntrinsicHeight(),
                    (visibleRect.left + (int) ((leftArrow.getIntrinsicWidth()) * (Float) animator.getAnimatedValue())),
                    visibleRect.bottom);
            leftArrow.draw(canvas);

            if (leftEdge != null) {
                leftEdge.setBounds(visibleRect.left, visibleRect.top, visibleRect.left + edgeWidth, visibleRect.bottom);
                leftEdge.draw(canvas);
            }
            if (rightEdge != null) {
                rightEdge.setBounds(visibleRect.right - edgeWidth, visibleRect.top, visibleRect.right, visibleRect.bottom);
                rightEdge.draw(canvas);
            }
        }
    }
}
