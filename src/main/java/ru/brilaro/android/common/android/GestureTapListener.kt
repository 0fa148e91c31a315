/*
 * Adapts GestureDetector callbacks to two lambdas: a double tap passes its x coordinate and is
 * reported consumed, while a single tap-up is reported unconsumed.
 */
package ru.brilaro.android.common.android

import android.view.GestureDetector
import android.view.MotionEvent

class GestureTapListener(
    private val onSingleTap: () -> Unit,
    private val onDoubleTap: (Float) -> Unit,
) :
    GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        onDoubleTap.invoke(e.x)
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        onSingleTap.invoke()
        return false
    }
}
