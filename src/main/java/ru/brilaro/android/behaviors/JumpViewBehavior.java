/*
 * Lifts a child view by translationY so it stays above sibling views of chosen classes. Each
 * registered class keeps its own offset, the negative height or jump height of its latest matching
 * dependency, and the child is moved by the sum of all offsets; a removed dependency resets its
 * class's offset to zero.
 */
package ru.brilaro.android.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.HashMap;

public class JumpViewBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    /**
     * Keyed by class; with no classes registered, as after the no-argument constructor, the child
     * depends on nothing.
     */
    private final HashMap<Class, Integer> offsets = new HashMap<>();

    public JumpViewBehavior() {
    }

    public JumpViewBehavior(Class... jumpViews) {
        setJumpViewsInternal(jumpViews);
    }

    public JumpViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int getTotalTransY() {
        int result = 0;
        for (Class c : offsets.keySet())
            result += offsets.get(c);
        // Example: a Snackbar 48 px high and a bar reporting a jump height of 100 give -148.
        return result;
    }

    private void setJumpViewsInternal(Class... jumpViews) {
        offsets.clear();
        for (Class jumpView : jumpViews) {
            offsets.put(jumpView, 0);
        }
    }

    protected void setJumpViews(Class... jumpViews) {
        setJumpViewsInternal(jumpViews);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
        for (Class c : offsets.keySet()) {
            // isAssignableFrom lets subclasses of a registered class match too.
            if (c.isAssignableFrom(dependency.getClass()))
                return true;
        }
        return false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, V child, View dependency) {
        boolean result = false;
        for (Class c : offsets.keySet()) {
            if (c.isAssignableFrom(dependency.getClass())) {
                result = true;

                int dependencyHeight;
                if (dependency instanceof JumpHeightProvider) {
                    dependencyHeight = ((JumpHeightProvider) dependency).getJumpHeight();
                } else {
                    dependencyHeight = dependency.getHeight();
                }

                // Negative because a positive translationY would push the child down.
                offsets.put(c, -dependencyHeight);
            }
        }

        child.setTranslationY(getTotalTransY());
        return result;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, V child, View dependency) {
        super.onDependentViewRemoved(parent, child, dependency);
        for (Class c : offsets.keySet()) {
            if (c.isAssignableFrom(dependency.getClass())) {
                offsets.put(c, 0);
            }
        }
        child.setTranslationY(getTotalTransY());
    }
}
