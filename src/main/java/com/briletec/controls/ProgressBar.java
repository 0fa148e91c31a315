/*
 * Hosts a ProgressDrawable that fills the view's content area: its bounds follow the view's size
 * minus padding, onDraw paints it, and the view is set as its callback so the drawable's redraw
 * requests reach this view.
 */
package com.briletec.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A view that shows a {@link ProgressDrawable} over its whole area; callers colour, start and
 * stop it through {@link #getDrawable()}.
 */
public class ProgressBar extends View {

    private final ProgressDrawable drawable;

    public ProgressBar(Context context) {
        this(context, null);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        drawable = new ProgressDrawable(this);
        drawable.setCallback(this);
    }

    public ProgressDrawable getDrawable() {
        return drawable;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 100×60 view with 8 padding on every side gives bounds 8,8 to 92,52, and the
        // drawable then draws a circle on the smaller side, 44.
        drawable.setBounds(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawable.draw(canvas);
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        // Accepting its own drawable here lets the animation's invalidateSelf calls invalidate
        // this view.
        return who == drawable || super.verifyDrawable(who);
    }
}
