/*
 * Either a regular mode carrying player state and position, or an idle mode with no data.
 */
package ru.brilaro.android.common.view.video

import ru.brilaro.android.common.exo_player.PlayerState
import ru.brilaro.android.common.exo_player.Position

sealed class PlayerMode {
    data class Regular(val playerState: PlayerState, val position: Position) : PlayerMode()
    object Idle : PlayerMode()
}
