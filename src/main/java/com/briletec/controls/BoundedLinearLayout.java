/*
 * Caps a LinearLayout's height by rewriting the height spec from its parent before the normal
 * measure runs; setBoundedHeight stores the cap and asks for a new layout.
 */
package com.briletec.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that is never taller than its bounded height (0 = no bound).
 */
public class BoundedLinearLayout extends LinearLayout {

    private int boundedHeight = 0;

    public BoundedLinearLayout(Context context) {
        super(context);
    }

    public BoundedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoundedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBoundedHeight(int boundedHeight) {
        this.boundedHeight = boundedHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A zero or negative bound leaves the spec alone. Example with bound 200: UNSPECIFIED
        // becomes AT_MOST 200, AT_MOST 500 becomes AT_MOST 200, EXACTLY 500 becomes EXACTLY 200,
        // and an AT_MOST or EXACTLY spec of 200 or less passes through.
        if (boundedHeight > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            if (mode == MeasureSpec.UNSPECIFIED || size > boundedHeight) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(boundedHeight, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
