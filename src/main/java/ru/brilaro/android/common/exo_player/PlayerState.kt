/*
 * Parcelable snapshot of player status and play-when-ready, with flags derived from the two.
 */
package ru.brilaro.android.common.exo_player

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlayerState(
    val playbackState: PlayerStatus,
    val playWhenReady: Boolean,
) : Parcelable {

    /**
     * True when Idle, or when Ready with playWhenReady false, because && binds tighter than ||;
     * every other status gives false.
     */
    val isIdleOrPaused: Boolean
        get() = playbackState == PlayerStatus.Idle
            || playbackState == PlayerStatus.Ready && !playWhenReady

    val isEnded: Boolean
        get() = playbackState == PlayerStatus.Ended

    companion object {
        val Initial = PlayerState(PlayerStatus.Unknown, false)
    }
}
