/*
 * Forwards its constructor only; all behaviour comes from CollapsibleFrameLayout.
 */
package ru.brilaro.android.controls;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class CommentExpandableFrameLayout extends CollapsibleFrameLayout {

    public CommentExpandableFrameLayout(final Context context, final @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
