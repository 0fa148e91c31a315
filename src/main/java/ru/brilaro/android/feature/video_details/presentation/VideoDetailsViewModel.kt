/*
 * Wires the video details screen into the shared redux-style view model, passing the reducer,
 * mapper, workers and saved state handle to the base class.
 */
package ru.brilaro.android.feature.video_details.presentation

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import workers.Workers
import router.MediaFlowRouter as VideoDetailsRouter

class VideoDetailsViewModel(
    reducer: VideoDetailsReducer,
    mapper: VideoDetailsMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<
        VideoDetailsAction,
        VideoDetailsChange,
        VideoDetailsState,
        VideoDetailsPresentationModel,
        VideoDetailsRouter
        >(workers, reducer, mapper, stateHandle) {

    interface Factory {
        fun create(stateHandle: SavedStateHandle): VideoDetailsViewModel
    }
    
    // Starts from EMPTY, and with no changes emitted and actions ignored, nothing in this class
    // moves it off that value.
    override var state: VideoDetailsState = VideoDetailsState.EMPTY

    // An empty flow completes at once, so the reducer receives no changes.
    override suspend fun provideChangesObservable(): Flow<VideoDetailsChange> {
        return emptyFlow()
    }

    override fun processAction(action: VideoDetailsAction) {
        /* no-op */
    }
}
