/*
 * Lets a dependency view give the upward shift JumpViewBehavior uses instead of its height.
 */
package ru.brilaro.android.behaviors;

public interface JumpHeightProvider {
    int getJumpHeight();
}
