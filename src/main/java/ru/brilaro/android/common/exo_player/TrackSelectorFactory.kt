/*
 * Creates a track selector that is forced to pick the highest-bitrate audio and video tracks that
 * meet its other constraints.
 */
package ru.brilaro.android.common.exo_player

import android.content.Context
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

object TrackSelectorFactory {

    fun createTrackSelector(context: Context): DefaultTrackSelector {
        return DefaultTrackSelector(context).apply {
            this.parameters = DefaultTrackSelector.ParametersBuilder(context).apply {
                setForceHighestSupportedBitrate(true)
            }.build()
        }
    }
}
