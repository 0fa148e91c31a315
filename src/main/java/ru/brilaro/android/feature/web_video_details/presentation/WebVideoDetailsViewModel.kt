/*
 * Connects the web video details screen to ReduxViewModel. The state is seeded from the url in the
 * navigation args, and the reducer and mapper turn it into the presentation model. After that,
 * neither changes nor actions alter the state.
 */
package ru.brilaro.android.feature.web_video_details.presentation

import androidx.lifecycle.SavedStateHandle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.feature.web_video_details.WebVideoDetailsArgs

import workers.Workers
import router.MediaFlowRouter as WebVideoDetailsRouter

class WebVideoDetailsViewModel(
    inputData: WebVideoDetailsArgs,
    reducer: WebVideoDetailsReducer,
    mapper: WebVideoDetailsMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle,
) : ReduxViewModel<WebVideoDetailsAction, WebVideoDetailsChange, WebVideoDetailsState, WebVideoDetailsPresentationModel, WebVideoDetailsRouter>(
    workers = workers,
    reducer = reducer,
    mapper = mapper,
    stateHandle = stateHandle,
) {

    /**
     * Seeded once at construction, so a url passed in WebVideoDetailsArgs becomes state.url
     * directly.
     */
    override var state: WebVideoDetailsState = WebVideoDetailsState.EMPTY.withUrl(inputData.url)

    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): WebVideoDetailsViewModel
    }

    override suspend fun provideChangesObservable(): Flow<WebVideoDetailsChange> {
        // With no change source the reducer never runs, and the state keeps its initial url.
        return emptyFlow()
    }

    override fun processAction(action: WebVideoDetailsAction) {
    }
}
