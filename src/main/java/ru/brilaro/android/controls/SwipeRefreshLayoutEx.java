/*
 * Stops the pull-to-refresh layout from intercepting a gesture once the finger has moved more than
 * MAX_OFFSET pixels horizontally from where it touched down, so horizontal drags reach its
 * children. For example, down at x=100 and a move to x=112 differ by 12 > 10, so interception is
 * refused.
 */
package ru.brilaro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshLayoutEx extends SwipeRefreshLayout {
    private static final float MAX_OFFSET = 10;

    public SwipeRefreshLayoutEx(Context context) {
        super(context);
    }

    public SwipeRefreshLayoutEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float tapX = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so the offset does not depend on the view's
                // position.
                tapX = ev.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(tapX - ev.getRawX()) > MAX_OFFSET)
                    return false;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
