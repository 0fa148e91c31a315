/*
 * Lets the user drag a view vertically with one finger and closes the activity through
 * onBackPressed when the drag passes 100dp. A shorter drag animates the view back to the resting
 * translation captured after the first post. Until that capture runs, or after a dismiss, every
 * touch is ignored and the delegate is not called. Otherwise each event is forwarded to the
 * delegate, whose result is returned.
 */
package ui.reveal;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.briletec.utils.ViewUtils;

public class SwipeDismissListener implements View.OnTouchListener {
    private final Activity activity;
    private final View target;
    /**
     * Runs from 0 to 1 over 200 ms; the update listener blends settleFrom back toward
     * startTranslationY.
     */
    ValueAnimator settleAnimator = ValueAnimator.ofFloat(0, 1);
    /**
     * A value of -1 means no drag is in progress, for both downY and swipeDistance.
     */
    private float downY = -1f;
    private float swipeDistance = -1f;
    private float startTranslationY = 0;
    private float settleFrom = 0;
    private View.OnTouchListener delegate;
    private boolean dismissed = false;
    private boolean initialized = false;

    public SwipeDismissListener(Activity activity, View target, View.OnTouchListener delegate) {
        this.activity = activity;
        this.target = target;
        this.delegate = delegate;
        settleAnimator.setDuration(200);
        settleAnimator.addUpdateListener(animation -> applyAnimatedTranslation(target, animation));
        target.post(() -> captureTranslation(target));
    }

    private void applyAnimatedTranslation(View target, ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // Example: startTranslationY 0 and settleFrom 150 give 75 at value 0.5 and 0 at value 1.
        target.setTranslationY(startTranslationY * value + settleFrom * (1f - value));
    }

    private void captureTranslation(View target) {
        startTranslationY = target.getTranslationY();
        initialized = true;
    }

    /**
     * Always true here; because the class and the method are not final, a subclass can override
     * this to block drags that start on ACTION_DOWN.
     */
    public boolean isDraggable() {
        return true;
    }

    public void setDelegate(View.OnTouchListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The method returns true only when the delegate consumes the event, or when the swipe
        // dismisses the screen.
        boolean dispatch = false;
        if (!dismissed && initialized) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // remember the point where touch started
                    if (event.getPointerCount() == 1 && target != null && isDraggable()) {
                        downY = event.getRawY();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The distance is absolute, so an upward or a downward drag both count toward
                    // dismissal, and it is measured at the last move, not at the release point.
                    if (event.getPointerCount() == 1 && downY != -1f) {
                        swipeDistance = Math.abs(downY - event.getRawY());
                        target.setTranslationY(startTranslationY + (event.getRawY() - downY));
                        break;
                    } else swipeDistance = -1f;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // a long enough swipe closes the screen, otherwise the view settles back
                    if (activity != null && swipeDistance > ViewUtils.dpToPx(activity, 100f) && !activity.isFinishing()) {
                        // On a dismiss the event is not forwarded to the delegate, and dismissed
                        // stays true, so every later touch is ignored.
                        activity.onBackPressed();
                        dismissed = true;
                        return true;
                    } else {
                        // The settle animation starts from wherever the drag left the view.
                        settleFrom = target.getTranslationY();
                        settleAnimator.start();
                    }
                    swipeDistance = -1f;
                    downY = -1f;
                    break;
            }
            if (delegate != null && delegate.onTouch(v, event)) dispatch = true;
        }
        return dispatch;
    }
}
