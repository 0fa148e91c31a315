/*
 * Gives a FloatingActionButton two behaviors at once: the inherited
 * FloatingButtonScrollingViewBehavior and an inner JumpViewBehavior that lifts it above a
 * WriterView or TextFormatBar. Each dependency callback goes to the inner one first and then to
 * the superclass.
 */
package ru.brilaro.android.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import ru.brilaro.android.controls.FloatingButtonScrollingViewBehavior;

import ru.brilaro.android.controls.TextFormatBar;
import ru.brilaro.android.controls.WriterView;

public class SmartFabScrollingViewBehavior extends FloatingButtonScrollingViewBehavior {
    /**
     * Not attached to any view; it serves only as a helper for the three dependency callbacks
     * below.
     */
    private JumpViewBehavior<FloatingActionButton> subBehavior = new JumpViewBehavior<>(WriterView.class, TextFormatBar.class);

    public SmartFabScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartFabScrollingViewBehavior() {
        super();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        return subBehavior.layoutDependsOn(parent, child, dependency) || super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        boolean result = false;

        // |= does not short-circuit, so both behaviors always see the change.
        result |= subBehavior.onDependentViewChanged(parent, child, dependency);
        result |= super.onDependentViewChanged(parent, child, dependency);

        return result;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        // Both are told, so the inner one resets its offset for the removed view.
        subBehavior.onDependentViewRemoved(parent, child, dependency);
        super.onDependentViewRemoved(parent, child, dependency);
    }
}
