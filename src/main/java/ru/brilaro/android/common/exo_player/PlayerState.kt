package ru.brilaro.android.common.exo_player

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlayerState(
    val playbackState: PlaybackState,
    val playWhenReady: Boolean,
) : Parcelable {

    /**
     * && binds tighter than ||. Buffering counts as neither idle nor paused.
     */
    val isIdleOrPaused: Boolean
        get() = playbackState == PlaybackState.Idle
            || playbackState == PlaybackState.Ready && !playWhenReady

    val isEnded: Boolean
        get() = playbackState == PlaybackState.Ended

    companion object {
        /**
         * Unknown makes isIdleOrPaused and isEnded both false.
         */
        val Initial = PlayerState(PlaybackState.Unknown, false)
    }
}
