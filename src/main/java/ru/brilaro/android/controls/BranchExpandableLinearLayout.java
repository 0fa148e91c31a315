/*
 * A CollapsibleLinearLayout whose minimum height is the fixed dpToPx value of 28.
 */
package ru.brilaro.android.controls;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.briletec.utils.ViewUtils;

public class BranchExpandableLinearLayout extends CollapsibleLinearLayout {

    public BranchExpandableLinearLayout(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * For example, this returns 56 pixels if dpToPx of 28 gives 56.
     */
    @Override
    int getMinHeight() {
        return ViewUtils.dpToPx(getContext(), 28);
    }
}
