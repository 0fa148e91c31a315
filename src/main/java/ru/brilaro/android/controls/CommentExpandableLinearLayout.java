/*
 * A CollapsibleLinearLayout whose minimum height is its own natural content height.
 */
package ru.brilaro.android.controls;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class CommentExpandableLinearLayout extends CollapsibleLinearLayout {

    public CommentExpandableLinearLayout(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    int getMinHeight() {
        // If the view has not been measured yet, it measures itself at its current laid-out width
        // with a height spec of 0, meaning unspecified. This gives the content's natural height.
        if (getMeasuredHeight() == 0) {
            measure(MeasureSpec.makeMeasureSpec(getRight() - getLeft(), MeasureSpec.EXACTLY), 0);
        }
        return getMeasuredHeight();
    }
}
