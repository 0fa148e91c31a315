/*
 * Applies one VideoChange to a VideoPlayerState by copying the state with a single field replaced.
 * reduce is the generic entry point and casts both arguments, so any other state or change type
 * throws ClassCastException.
 */
package ru.brilaro.android.common.view.video

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

class VideoPlayerReducer : Reducer<UIState, UiChange> {

    override fun reduce(
        state: UIState,
        change: UiChange
    ): UIState {
        return applyChange(state as VideoPlayerState, change as VideoChange)
    }

    fun applyChange(
        state: VideoPlayerState,
        change: VideoChange
    ): VideoPlayerState {
        // The when covers every VideoChange subtype, so a new subtype will not compile until it is
        // handled here. With a null source, IsMutedChanged keeps source null and the mute flag is
        // lost.
        return when (change) {
            is VideoChange.PlayerStateChanged -> state.copy(playerState = change.data)
            is VideoChange.PositionChanged -> state.copy(position = change.data)
            is VideoChange.ControlsVisibilityChanged -> state.copy(isControlsVisible = change.isVisible)
            is VideoChange.LandscapeChanged -> state.copy(isFullscreen = change.isLandscape)
            is VideoChange.IsMutedChanged -> state.copy(
                source = state.source?.copy(isMuted = change.isMuted)
            )
        }
    }
}
