/*
 * Redux-style view model for the GIF viewer that seeds its state with the url from its input data.
 * It passes the reducer, mapper, workers and saved-state handle to ReduxViewModel. Its change
 * stream is empty and its action handler does nothing, so the state keeps that url.
 */
package ru.brilaro.android.feature.viewer_gif.presentation

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.feature.viewer_gif.GifViewerInputData
import workers.Workers
import router.MediaFlowRouter as Router

class GifViewerViewModel(
  inputData: GifViewerInputData,
  reducer: GifViewerReducer,
  mapper: GifViewerStateMapper,
  workers: Workers,

  private val stateHandle: SavedStateHandle
) : ReduxViewModel<GifViewerAction, GifViewerChange, GifViewerState, GifViewerPresentationModel, Router>(
  workers,
  reducer,
  mapper,
  stateHandle
) {

  override var state: GifViewerState = GifViewerState.empty.copyWithUrl(url = inputData.url)

  interface Factory {
    // Callers supply only the SavedStateHandle; every other constructor argument is provided by
    // whoever implements the factory.
    fun create(stateHandle: SavedStateHandle): GifViewerViewModel
  }

  override suspend fun provideChangesObservable(): Flow<GifViewerChange> {
    // emptyFlow completes without emitting, so no change arrives from this source.
    return emptyFlow()
  }

  override fun processAction(action: GifViewerAction) {
  }
}
