/*
 * Lists the changes VideoPlayerReducer folds into VideoPlayerState, one subtype per state field it
 * updates.
 */
package ru.brilaro.android.common.view.video

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.exo_player.PlayerState
import ru.brilaro.android.common.exo_player.Position

sealed class VideoChange : UiChange {
    data class PositionChanged(val data: Position) : VideoChange() {
        /**
         * Only this change overrides isClickable, to false; every other change keeps the UiChange
         * default.
         */
        override val isClickable = false
    }
    data class PlayerStateChanged(val data: PlayerState) : VideoChange()
    data class ControlsVisibilityChanged(val isVisible: Boolean) : VideoChange()
    data class LandscapeChanged(val isLandscape: Boolean) : VideoChange()
    data class IsMutedChanged(val isMuted: Boolean) : VideoChange()
}
