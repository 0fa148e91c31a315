/*
 * Redux-style view model for the video screen. Its state starts as EMPTY carrying the argument
 * url, and the mapper derives the presentation model from it. It handles no actions, and its
 * changes flow is empty, so the state stays as created.
 */
package ru.brilaro.android.feature.youtube_details.presentation

import androidx.lifecycle.SavedStateHandle
import workers.Workers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.feature.youtube_details.YoutubeVideoDetailsArgs
import router.MediaFlowRouter as Router

class YoutubeVideoDetailsViewModel(
    inputData: YoutubeVideoDetailsArgs,
    reducer: YoutubeVideoDetailsReducer,
    mapper: YoutubeVideoDetailsMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<YoutubeVideoDetailsAction, YoutubeVideoDetailsChange, YoutubeVideoDetailsState, YoutubeVideoDetailsPresentationModel, Router>(workers, reducer, mapper, stateHandle) {

    /**
     * The fragment gets this factory by injection and passes it the SavedStateHandle when the view
     * model is first built.
     */
    interface ViewModelFactory {
        fun create(stateHandle: SavedStateHandle): YoutubeVideoDetailsViewModel
    }

    /**
     * The url comes from the screen arguments passed in as inputData.
     */
    override var state: YoutubeVideoDetailsState = YoutubeVideoDetailsState.EMPTY.withUrl(inputData.url)

    override fun processAction(action: YoutubeVideoDetailsAction) {
    }

    override suspend fun provideChangesObservable(): Flow<YoutubeVideoDetailsChange> {
        return emptyFlow()
    }
}
