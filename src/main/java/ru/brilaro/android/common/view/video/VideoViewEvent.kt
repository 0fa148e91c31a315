/*
 * Player and view occurrences reported as UiActions: playback controls, end, error, release,
 * buffering, seeking, orientation, and player state or position updates.
 */
package ru.brilaro.android.common.view.video

import ru.brilaro.android.common.arch.presentation.UiAction
import ru.brilaro.android.common.exo_player.PlayerState
import ru.brilaro.android.common.exo_player.Position

/**
 * Events reported by the video view. Only PositionChanged overrides isClickable, to false; every
 * other event keeps the UiAction default.
 */
sealed class VideoViewEvent : UiAction {
    object Stop : VideoViewEvent()
    object Play : VideoViewEvent()
    object Pause : VideoViewEvent()
    object Resume : VideoViewEvent()
    data class OrientationChanged(val isLandscape: Boolean) : VideoViewEvent()
    object Ended : VideoViewEvent()
    object Error : VideoViewEvent()
    object Released : VideoViewEvent()
    /**
     * Carries the same PlayerState type that VideoChange.PlayerStateChanged feeds into the
     * reducer.
     */
    data class PlayerStateUpdated(val data: PlayerState) : VideoViewEvent()
    data class PositionChanged(val data: Position) : VideoViewEvent() {
        override val isClickable = false
    }

    object Buffering : VideoViewEvent()
    /**
     * Seek holds an Int position, like VideoCommand.SeekTo, while PositionChanged carries a full
     * Position.
     */
    data class Seek(val position: Int) : VideoViewEvent()
    object Restarted : VideoViewEvent()
    /**
     * videoId is nullable, matching VideoState.videoId, which is null in VideoState.empty.
     */
    data class VideoAppeared(val videoId: String?) : VideoViewEvent()
}
