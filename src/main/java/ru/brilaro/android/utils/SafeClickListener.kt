/*
 * Ignores clicks arriving within delayMillis of the last accepted click, timed on the monotonic
 * elapsedRealtime clock, and forwards every other click to the callback.
 */
package ru.brilaro.android.utils

import android.os.SystemClock
import android.view.View

class SafeClickListener(private var delayMillis: Int, private val onSafeCLick: (View) -> Unit) :
    View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < delayMillis) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeCLick.invoke(v)
    }
}
