/*
 * Adapts Player.Listener to two lambdas: one for play-when-ready changes with their reason code,
 * one for playback state changes.
 */
package ru.brilaro.android.common.exo_player

import androidx.media3.common.Player

/**
 * Both lambdas default to no-ops, so a caller can pass only the one it needs.
 */
class ExoPlayerEventListenerAdapter(
    val onPlayWhenReadyChange: (Boolean, Int) -> Unit = { _, _ -> },
    val onPlaybackStateChange: (Int) -> Unit = {},
) : Player.Listener {

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        super.onPlayWhenReadyChanged(playWhenReady, reason)
        onPlayWhenReadyChange(playWhenReady, reason)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        onPlaybackStateChange(playbackState)
    }
}
