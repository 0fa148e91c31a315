/*
 * Routes the media flow to a viewer once the screen's observer becomes active, choosing a GIF,
 * image, internal video, YouTube or web player from the injected input's type and URL. The initial
 * state copies the post title into the blank state, and the only action closes the flow through
 * the router. Every router call is a safe call, so nothing opens or closes while no router is
 * attached.
 */
package ru.brilaro.android.feature.flow_media.presentation

import androidx.lifecycle.SavedStateHandle

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.common.view.video.VideoPlayerSource
import ru.brilaro.android.feature.flow_media.MediaInputData
import ru.brilaro.android.feature.flow_media.MediaType

import router.MediaFlowRouter
import workers.Workers

/**
 * Input data comes from injection, while the saved state handle is supplied at creation through
 * Factory.
 */
class MediaFlowViewModel @AssistedInject constructor(
    private val inputData: MediaInputData,
    reducer: MediaFlowReducer,
    mapper: MediaFlowMapper,
    workers: Workers,
    @Assisted private val stateHandle: SavedStateHandle
) : ReduxViewModel<MediaFlowAction, BaseMediaFlowViewModel, MediaFlowState, MediaFlowPresentationModel, MediaFlowRouter>(
    workers,
    reducer,
    mapper,
    stateHandle
) {

    override var state: MediaFlowState = MediaFlowState.empty.copy(
        title = inputData.postTitle
    )

    private fun openGif() {
        router?.openGif(inputData.url)
    }

    private fun openImage() {
        router?.openImage(inputData.url)
    }

    private fun openInternalVideo() {
        router?.openInternalVideo(
            VideoPlayerSource(
                url = inputData.url,
                width = 200,
                height = 200,
                coverUrl = "",
                isMuted = inputData.isMuted,
            )
        )
    }

    private fun openWebPlayer() {
        router?.openWebPlayer(inputData.url)
    }

    private fun openYoutubeVideo() {
        router?.openYoutubeVideo(inputData.url)
    }

    override fun onObserverActive(active: Boolean) {
        super.onObserverActive(active)
        if (!active) return
        // This runs on every call with active set to true, not just the first. Types other than
        // Image and Video open nothing.
        when (inputData.type) {
            MediaType.Image -> {
                // The suffix test ignores case, so "a.GIF" is treated as a GIF.
                if (inputData.url.endsWith("gif", ignoreCase = true)) {
                    openGif()
                } else {
                    openImage()
                }
            }

            MediaType.Video -> {
                when {
                    // The internal flag is checked first, so an internal video with a YouTube URL
                    // still goes to the internal player.
                    inputData.isInternalVideo -> openInternalVideo()
                    inputData.url.contains("www.youtube.com", ignoreCase = true) -> openYoutubeVideo()
                    else -> openWebPlayer()
                }
            }

            else -> {
                //Doing nothing
            }
        }
    }

    override suspend fun provideChangesObservable(): Flow<BaseMediaFlowViewModel> {
        // Emits nothing and completes at once.
        return emptyFlow()
    }

    override fun processAction(action: MediaFlowAction) {
        when (action) {
            MediaFlowAction.Dismiss -> router?.dismiss()
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(stateHandle: SavedStateHandle): MediaFlowViewModel
    }
}
