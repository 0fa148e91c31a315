/*
 * Draws two bouncing hint icons beside the first two tabs while a guide animation runs, and
 * advances the guide when those tabs are tapped. startAnimation creates a repeating animator whose
 * updates invalidate the view, and dispatchDraw places each icon from the animated value. A tab
 * listener, registered only while the animation runs, passes a callback to GuideManager.
 * stopAnimation drops the animator, which also stops the icons from being drawn.
 */
package ru.brilaro.android.controls;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.material.tabs.TabLayout;
import com.briletec.utils.ViewUtils;

import ru.brilaro.android.R;
import ru.brilaro.android.model.guide.GuideManager;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.tabs.PostTab;
import ru.brilaro.android.utils.OnTabSelectedAdapter;

public class FeedTabLayout extends TabLayout {

    private VectorDrawableCompat tapHotIcon = VectorDrawableCompat.create(getResources(), R.drawable.ic_tap_hot, null);
    private VectorDrawableCompat tapBestIcon = VectorDrawableCompat.create(getResources(), R.drawable.ic_tap_best, null);
    /**
     * Icons sit 10 dp to the right of the tab's right edge, and the second icon is shifted 3 dp
     * down.
     */
    private int iconOffsetX = ViewUtils.dpToPx(getContext(), 10);
    private int iconOffsetY = ViewUtils.dpToPx(getContext(), 3);
    private ValueAnimator bounceAnimator;

    public FeedTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Runnable guideStepRunnable = this::advanceGuide;

    /**
     * Clearing the animator before invalidate makes the next draw leave out both icons.
     * GuideManager gets the base context when the view's context is a wrapper.
     */
    private void advanceGuide() {
        stopAnimation();
        invalidate();
        GuideManager.incProgress(getContext() instanceof ContextWrapper
                ? ((ContextWrapper) getContext()).getBaseContext()
                : getContext());
    }

    /**
     * Only requests a redraw; dispatchDraw reads the new value itself.
     */
    private void onAnimationPulse(ValueAnimator bounceAnimator) {
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (bounceAnimator == null) {
            return;
        }

        final Tab tabHot = getTabAt(0);
        // The icon's bottom edge sits at the bar height times the animated value, so it moves
        // between 90% and 100% of the bar. It is drawn only while the guide data reports isTapHot
        // false.
        if (!Settings.getInstance().getGuideData().isTapHot() && tabHot != null && tabHot.view != null) {
            tapHotIcon.setBounds(
                    tabHot.view.getRight() + iconOffsetX - tapHotIcon.getIntrinsicWidth(),
                    (int) (getHeight() * (Float) bounceAnimator.getAnimatedValue()) - tapHotIcon.getIntrinsicHeight(),
                    tabHot.view.getRight() + iconOffsetX,
                    (int) (getHeight() * (Float) bounceAnimator.getAnimatedValue()));

            tapHotIcon.draw(canvas);
        }

        final Tab tabBest = getTabAt(1);
        if (!Settings.getInstance().getGuideData().isTapBest() && tabBest != null && tabBest.view != null) {
            // 1.9 minus the value moves opposite to the first icon. With a 100 px bar and a value
            // of 1, this icon's bottom is at 90 px plus 3 dp while the first icon's is at 100 px.
            tapBestIcon.setBounds(
                    tabBest.view.getRight() + iconOffsetX - tapBestIcon.getIntrinsicWidth(),
                    (int) (getHeight() * (1.9 - (Float) bounceAnimator.getAnimatedValue())) - tapBestIcon.getIntrinsicHeight() + iconOffsetY,
                    tabBest.view.getRight() + iconOffsetX,
                    (int) (getHeight() * (1.9 - (Float) bounceAnimator.getAnimatedValue())) + iconOffsetY);

            tapBestIcon.draw(canvas);
        }
    }

    private OnTabSelectedListener tabSelectedListener = new OnTabSelectedAdapter() {
        @Override
        public void onTabReselected(Tab tab) {
            super.onTabReselected(tab);
            // Tab tags must be PostTab or null, or the cast throws.
            GuideManager.tapTab((PostTab) tab.getTag(), guideStepRunnable);
        }

        @Override
        public void onTabSelected(Tab tab) {
            super.onTabSelected(tab);
            GuideManager.tapTab((PostTab) tab.getTag(), guideStepRunnable);
        }
    };

    public void startAnimation() {
        // Stopping first prevents the tab listener from being registered twice and an old animator
        // from being left running.
        stopAnimation();
        addOnTabSelectedListener(tabSelectedListener);
        bounceAnimator = new ValueAnimator().setDuration(1000);
        // The value swings from 1 to 0.9 and back, one second each way, with no end.
        bounceAnimator.setFloatValues(1, 0.9f);
        bounceAnimator.setRepeatCount(ValueAnimator.INFINITE);
        bounceAnimator.setRepeatMode(ValueAnimator.REVERSE);

        bounceAnimator.addUpdateListener(animation -> {
            onAnimationPulse(animation);
        });

        bounceAnimator.start();
    }

    public void stopAnimation() {
        if (bounceAnimator != null) {
            // The listener is removed only while an animator exists, which matches when
            // startAnimation added it.
            removeOnTabSelectedListener(tabSelectedListener);
            bounceAnimator.cancel();
        }
        bounceAnimator = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts an animator that was cancelled on detach; it begins again from 1.
        if (bounceAnimator != null && !bounceAnimator.isStarted()) {
            bounceAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (bounceAnimator != null) {
            // Cancelling keeps the reference, so reattaching resumes the pulse, and the tab
            // listener stays registered.
            bounceAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

}
