/*
 * Keeps a view placed below an AppBarLayout as the standard scrolling behavior does, and calls
 * setState(true, true) on a GuideProgressView child whenever a nested scroll moves vertically.
 */
package ru.brilaro.android.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import ru.brilaro.android.controls.GuideProgressView;

public class GuideProgressBehavior extends AppBarLayout.ScrollingViewBehavior {
    public GuideProgressBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideProgressBehavior() {
        super();
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, @ViewCompat.NestedScrollType int type) {
        // Accepts every nested scroll of any axis so onNestedScroll is always delivered.
        return true;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                               @NonNull View child,
                               @NonNull View target,
                               int dxConsumed,
                               int dyConsumed,
                               int dxUnconsumed,
                               int dyUnconsumed,
                               @ViewCompat.NestedScrollType int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Other child types get only the base behavior.
        if (child instanceof GuideProgressView) {
            // Unconsumed distance counts too, so dragging past the end of the content, where
            // nothing scrolls, still triggers the call.
            if ((dyConsumed != 0 || dyUnconsumed != 0)) {
                GuideProgressView view = (GuideProgressView) child;
                view.setState(true, true);
            }
        }
    }

}
