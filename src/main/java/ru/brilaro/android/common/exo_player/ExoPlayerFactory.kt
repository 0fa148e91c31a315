/*
 * Builds an ExoPlayer from the caller's track selector and a bandwidth meter given a fixed
 * starting estimate.
 */
package ru.brilaro.android.common.exo_player

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.TrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter

object ExoPlayerFactory {

    fun createPlayer(
        context: Context,
        trackSelector: TrackSelector,
    ): ExoPlayer {
        // The initial estimate of 128000 bits per second is used until the meter has measured real
        // transfers.
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context)
            .setInitialBitrateEstimate(128000)
            .build()

        return ExoPlayer.Builder(context)
            .setTrackSelector(trackSelector)
            .setBandwidthMeter(bandwidthMeter)
            .build()
    }
}
