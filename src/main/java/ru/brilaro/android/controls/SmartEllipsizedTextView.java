/*
 * Shows the full text and, if it wraps past one line after layout, swaps it once for the short
 * alternative. checkFullText puts the full text back and arms that check again. The caller sets
 * both texts beforehand.
 */
package ru.brilaro.android.controls;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

public class SmartEllipsizedTextView extends ScaledTextView {
    private CharSequence fullText = null;
    private CharSequence shortText = null;

    private boolean fullTextChecked = false;

    public SmartEllipsizedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartEllipsizedTextView(Context context) {
        super(context);
    }

    private void postRequestLayout() {
        // Posting delays the new layout request until the current layout pass has returned.
        post(this::requestLayout);
    }

    public void checkFullText() {
        fullTextChecked = false;
        setText(fullText);
    }

    public CharSequence getShortText() {
        return shortText;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The flag stops the swap from repeating once the short text is shown; equal texts or a
        // single line leave the check armed.
        if (!fullTextChecked) {
            if (!TextUtils.equals(getText(), this.shortText) && getLineCount() > 1) {
                fullTextChecked = true;
                setText(shortText);
                postRequestLayout();
            }
        }
    }

    public void setFullText(CharSequence fullText) {
        this.fullText = fullText;
    }

    public void setShortText(CharSequence shortText) {
        this.shortText = shortText;
    }
}
