/*
 * View model for the image viewer screen, built on ReduxViewModel. The reducer, mapper and workers
 * are injected, and the SavedStateHandle is supplied at creation through the assisted factory. Its
 * state starts from the url in the screen arguments. It handles no actions and listens to no
 * change source.
 */
package ru.brilaro.android.feature.viewer_image.presentation

import androidx.lifecycle.SavedStateHandle

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.feature.viewer_image.ImageViewerArgs

import workers.Workers
import router.MediaFlowRouter as Router

class ImageViewerViewModel @AssistedInject constructor(
    inputData: ImageViewerArgs,
    reducer: ImageViewerReducer,
    mapper: ImageViewerMapper,
    workers: Workers,
    @Assisted
    private val stateHandle: SavedStateHandle,
) : ReduxViewModel<ImageViewerModule, ImageViewerNavigationModule, ImageViewerState, ImageViewerPresentationModel, Router>(
    workers = workers,
    reducer = reducer,
    mapper = mapper,
    stateHandle = stateHandle
) {

    /**
     * Starts from EMPTY with the argument's url copied in, so the url is the only value that
     * differs from EMPTY.
     */
    override var state: ImageViewerState = ImageViewerState.EMPTY.copy(url = inputData.url)

    // The screen has no actions to handle
    override fun processAction(action: ImageViewerModule) {
    }

    /**
     * Completes without emitting, so no change ever arrives from this source.
     */
    override suspend fun provideChangesObservable(): Flow<ImageViewerNavigationModule> = emptyFlow()

    /**
     * Dagger generates this factory; callers pass only the SavedStateHandle.
     */
    @AssistedFactory
    interface ImageViewerViewModelFactory {

        fun create(stateHandle: SavedStateHandle): ImageViewerViewModel
    }
}
