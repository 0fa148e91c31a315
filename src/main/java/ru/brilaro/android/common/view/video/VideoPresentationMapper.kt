/*
 * Turns VideoPlayerState into the model the video view renders, asking the factory for a media
 * source built from the source URL on every call.
 */
package ru.brilaro.android.common.view.video

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UiMapper
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.exo_player.MediaSourceFactory

class VideoPresentationMapper(
    private val mediaSourceFactory: MediaSourceFactory
) : UiMapper<UIState, UiModel> {

    override fun map(state: UIState): UiModel {
        return toPresentationModel(state as VideoPlayerState)
    }

    fun toPresentationModel(state: VideoPlayerState): VideoPlayerPresentationModel {
        val source = state.source
        // Without a source there is nothing to play, so the empty model with its loading view is
        // returned.
        if (source == null) return VideoPlayerPresentationModel.empty

        val url = source.url
        source.coverUrl
        val mediaSource = mediaSourceFactory.createMediaSource(url, true)
        // Hidden controls give Idle, which drops playerState and position from the mode; the
        // VideoState below still carries the position.
        val playerMode = if (state.isControlsVisible) PlayerMode.Regular(state.playerState, state.position) else PlayerMode.Idle
        val viewState = ViewState.ControlsState

        return VideoPlayerPresentationModel(
            VideoState(
                videoId = source.url,
                mediaSource = mediaSource,
                position = state.position,
                aspectRatio = -2f,
                isLandscape = state.isFullscreen,
                isMuted = source.isMuted
            ),
            playerMode,
            viewState
        )
    }
}
