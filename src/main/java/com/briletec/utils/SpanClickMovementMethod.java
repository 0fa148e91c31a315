/*
 * Makes a short tap on a ClickableCharacterStyle span call its onClick, while keeping arrow-key
 * and selection behaviour from the superclass. The tap point is mapped to a text offset. The click
 * is delayed by the double-tap timeout and dropped if text is selected by then, so a double tap
 * that selects text does not trigger the link.
 */
package com.briletec.utils;

import android.os.Handler;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.ArrowKeyMovementMethod;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import app.ui.spans.ClickableCharacterStyle;

public class SpanClickMovementMethod extends ArrowKeyMovementMethod {

	private static final long longPressTimeout = ViewConfiguration.getLongPressTimeout();
	private static final long doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();

	private long lastDownTime = 0;
	/**
	 * A Handler built with no arguments uses the current thread's looper, so this object must be
	 * created on a thread that has one, such as the UI thread.
	 */
	private Handler handler = new Handler();

	private boolean isLongPress() {
		// With a 500 ms timeout, a press released after 600 ms counts as long and is not treated
		// as a click.
		return System.currentTimeMillis() - lastDownTime > longPressTimeout;
	}

	private static void dispatchSpanClick(TextView widget, ClickableCharacterStyle[] links) {
		if (!widget.hasSelection()) {
			links[0].onClick(widget);
		}
	}

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			lastDownTime = System.currentTimeMillis();
		} else if (action == MotionEvent.ACTION_UP && !isLongPress()) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			// Converts view coordinates into layout coordinates: padding is removed and scroll is
			// added before the line and offset are looked up.
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();

			x += widget.getScrollX();
			y += widget.getScrollY();

			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);

			ClickableCharacterStyle[] links = buffer.getSpans(off, off, ClickableCharacterStyle.class);
			if (links.length != 0) {
				// Drops any click still pending, so a second tap within the timeout replaces the
				// first instead of firing twice.
				handler.removeCallbacksAndMessages(null);
				handler.postDelayed(() -> {
					dispatchSpanClick(widget, links);
				}, doubleTapTimeout);
			}
		}

		// Always delegates, so cursor and selection handling stay as in ArrowKeyMovementMethod.
		return super.onTouchEvent(widget, buffer, event);
	}
}
