/*
 * Forwards player volume changes to a lambda so callers need not implement Player.Listener
 * themselves.
 */
package ru.brilaro.android.common.exo_player

import androidx.media3.common.Player

class ExoPlayerAudioListenerAdapter(
    val onVolumeChange: (Float) -> Unit = {},
) : Player.Listener {

    override fun onVolumeChanged(volume: Float) {
        super.onVolumeChanged(volume)
        onVolumeChange(volume)
    }
}
