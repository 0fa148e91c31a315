/*
 * Forwards the three SeekBar change events to lambdas, dropping the SeekBar argument; fromUser
 * tells user drags apart from programmatic progress changes.
 */
package ru.brilaro.android.common.android

import android.widget.SeekBar

class SeekBarListener(
    private val onProgressChange: (Int, Boolean) -> Unit,
    private val onStartTouch: () -> Unit,
    private val onEndTouch: () -> Unit,
) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        onProgressChange(progress, fromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        onStartTouch()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        onEndTouch()
    }
}
