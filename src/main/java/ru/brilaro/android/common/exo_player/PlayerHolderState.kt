/*
 * Mutable state shared by PlayerHolder's listeners and focus callbacks. It starts at full volume,
 * initial player state, and needing prepare.
 */
package ru.brilaro.android.common.exo_player

internal data class PlayerHolderState(
    var shouldPlayWhenReady: Boolean = false,
    var previousVolume: Float = 1f,
    var currentVolume: Float = 1f,
    var playerState: PlayerState = PlayerState.Initial,
    var needPrepare: Boolean = true,
)
