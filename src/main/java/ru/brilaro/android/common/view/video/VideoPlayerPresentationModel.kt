/*
 * Holds what the video screen renders; empty pairs VideoState.empty with Idle controls and a
 * loading view, and the model is never clickable.
 */
package ru.brilaro.android.common.view.video

import ru.brilaro.android.common.arch.presentation.UiModel

data class VideoPlayerPresentationModel(
    val videoState: VideoState,
    val controllerState: PlayerMode,
    val contentState: ViewState
) : UiModel {
    override val isClickable: Boolean = false

    companion object {
        val empty = VideoPlayerPresentationModel(VideoState.empty, PlayerMode.Idle, ViewState.LoadingState)
    }
}
