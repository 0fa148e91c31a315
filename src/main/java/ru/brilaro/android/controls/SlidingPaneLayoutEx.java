/*
 * A sliding pane layout that lets a drag start only from a strip at the left, which widens as the
 * pane opens. While the pane is fully open, touching the area right of the first child closes it.
 * Its own slide listener stays installed to track the current offset and forwards each event to
 * any listener the caller sets.
 */
package ru.brilaro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

public class SlidingPaneLayoutEx extends SlidingPaneLayout {
    /**
     * Decided on each ACTION_DOWN and reused for the rest of that gesture.
     */
    private boolean canSlide = false;
    /**
     * Latest slide offset: 0 when closed, 1 when fully open.
     */
    private float offset = 0;
    private PanelSlideListener listener = null;

    public SlidingPaneLayoutEx(Context context) {
        this(context, null);
    }

    public SlidingPaneLayoutEx(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingPaneLayoutEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setPanelSlideListener(internalListener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (getChildCount() >= 2 &&
                    getChildAt(0) != null &&
                    getChildAt(1) != null) {
                // The drag strip ends at the second child's left margin when closed and at the
                // first child's width when open, blending linearly in between. Example: a margin
                // of 40 and a first-child width of 300 at offset 0.5 give 20 + 150 = 170.
                float dx = ((MarginLayoutParams) getChildAt(1).getLayoutParams()).leftMargin * (1 - offset);
                canSlide = (ev.getX() <= dx + getChildAt(0).getWidth() * (offset));
            }
        }

        // While fully open, every touch right of the first child is intercepted so that
        // onTouchEvent can close the pane.
        if (offset == 1 && ev.getX() > getChildAt(0).getWidth()) {
            return true;
        }

        return canSlide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A down event right of the first child on a fully open pane closes it and is consumed.
        if (offset == 1 && ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (getChildCount() >= 2 &&
                    getChildAt(0) != null &&
                    getChildAt(1) != null &&
                    ev.getX() > getChildAt(0).getWidth()) {
                closePane();
                return true;
            }
        }

        return super.onTouchEvent(ev);
    }

    @Override
    public void setPanelSlideListener(PanelSlideListener listener) {
        // The base keeps the internal listener so the offset stays current; the caller's listener
        // is only stored for forwarding, and null just stops the forwarding.
        super.setPanelSlideListener(internalListener);
        this.listener = listener;
    }

    private PanelSlideListener internalListener = new PanelSlideListener() {
        @Override
        public void onPanelSlide(@NonNull View panel, float slideOffset) {
            offset = slideOffset;
            if (listener != null) {
                listener.onPanelSlide(panel, offset);
            }
        }

        @Override
        public void onPanelOpened(@NonNull View panel) {
            if (listener != null) {
                listener.onPanelOpened(panel);
            }
        }

        @Override
        public void onPanelClosed(@NonNull View panel) {
            if (listener != null) {
                listener.onPanelClosed(panel);
            }
        }
    };
}
