/*
 * Forwards its constructor only; all behaviour comes from CollapsibleFrameLayout.
 */
package ru.brilaro.android.controls;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class BranchExpandableFrameLayout extends CollapsibleFrameLayout {

    public BranchExpandableFrameLayout(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }
}
