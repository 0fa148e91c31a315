/*
 * Feeds each touch event of a view into a GestureDetector that calls back this object's own
 * gesture methods, which subclasses override.
 */
package ru.brilaro.android.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class TouchGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    private boolean consumeTouch;
    private GestureDetector gestureDetector;

    public TouchGestureListener(Context context) {
        this(context, true);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The event counts as consumed if the detector handled it, or in any case when
        // consumeTouch is set, which the one-argument constructor does.
        return gestureDetector.onTouchEvent(event) || consumeTouch;
    }

    public TouchGestureListener(Context context, boolean consumeTouch) {
        gestureDetector = new GestureDetector(context, this);
        this.consumeTouch = consumeTouch;
    }

}
