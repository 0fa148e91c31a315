/*
 * Connects the popular-tag screen to ReduxViewModel by handing it this screen's reducer, mapper,
 * workers and saved-state handle, and answers the close action through the router.
 */
package ru.brilaro.android.feature.tag_popular.presentation

import androidx.lifecycle.SavedStateHandle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

import app.presentation.close.ClosablePresenter

import ru.brilaro.android.common.arch.presentation.ReduxViewModel

import workers.Workers

class PopularTagViewModel(
    reducer: PopularTagReducer,
    mapper: PopularTagMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<
    PopularTagAction,
    PopularTagViewModelBase,
    PopularTagState,
    PopularTagPresentationModel,
    ClosablePresenter>(
    workers,
    reducer,
    mapper,
    stateHandle
) {

    /**
     * Starts from the empty state, so progress is hidden until the state is replaced.
     */
    override var state: PopularTagState = PopularTagState.empty

    override suspend fun provideChangesObservable(): Flow<PopularTagViewModelBase> {
        // This screen supplies no changes of its own, so the reducer receives nothing from here.
        return emptyFlow()
    }

    override fun processAction(action: PopularTagAction) {
        when (action) {
            // router is nullable, so when no presenter is attached the close action is dropped
            // without effect.
            PopularTagAction.Close -> router?.close()
        }
    }

    /**
     * Lets callers build the view model from a SavedStateHandle alone.
     */
    interface ViewModelFactory {
        fun create(stateHandle: SavedStateHandle): PopularTagViewModel
    }
}
