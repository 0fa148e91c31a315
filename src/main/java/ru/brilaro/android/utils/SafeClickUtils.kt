/*
 * Wraps a click callback in SafeClickListener so repeated taps within delayMillis are dropped.
 */
package ru.brilaro.android.utils

import android.view.View

fun View.setSafeClickListener(delayMillis: Int, onSafeClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener(delayMillis) { onSafeClick(it) })
}
