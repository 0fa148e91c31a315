/*
 * Hides the soft keyboard when a touch gesture drags more than 300 pixels vertically in raw screen
 * coordinates, at most once per gesture. handleTouch must receive every event of a gesture in
 * order, because the DOWN event records the start point.
 */
package ru.brilaro.android.utils;

import android.app.Activity;
import android.view.MotionEvent;

import com.briletec.utils.ViewUtils;

public class ActivityTouchHandler {

    private final Activity activity;
    private float startY = 0;
    private boolean tracking = false;
    /**
     * This flag is static, so setSuppressHide switches keyboard hiding off or on for every handler
     * in the process, not only for this instance.
     */
    private static boolean suppressHide = false;

    public ActivityTouchHandler(Activity activity) {
        this.activity = activity;
    }

    public void handleTouch(MotionEvent event) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getRawY();
                tracking = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking && Math.abs(event.getRawY() - startY) > 300) {
                    if (!suppressHide) {
                        ViewUtils.hideKeyboard(activity);
                    }
                    // Tracking stops once the threshold is crossed, so later MOVE events of the
                    // same gesture do nothing until the next DOWN.
                    tracking = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
        }
    }

    public static boolean isSuppressHide() {
        return suppressHide;
    }

    public static void setSuppressHide(boolean suppressHide) {
        ActivityTouchHandler.suppressHide = suppressHide;
    }

}
