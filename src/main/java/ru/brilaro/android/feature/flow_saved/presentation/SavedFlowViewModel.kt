/*
 * Links SavedFlow actions to routing and state changes on top of ReduxViewModel. Close goes to the
 * router, and search edits become SearchTextChanged changes passed to sendChange; the base class
 * receives the reducer, mapper and state handle given here. No outside source feeds changes,
 * because provideChangesObservable returns an empty flow.
 */
package ru.brilaro.android.feature.flow_saved.presentation

import androidx.lifecycle.SavedStateHandle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

import app.router.main.SavedFlowRouter

import ru.brilaro.android.common.arch.presentation.ReduxViewModel

import workers.Workers

import user.UserInteractor

class SavedFlowViewModel(
    private val userService: UserInteractor,
    reducer: SavedFlowReducer,
    mapper: SavedFlowMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<
        SavedFlowAction,
        SavedFlowChange,
        SavedFlowState,
        SavedFlowPresentationModel,
        SavedFlowRouter>
    (workers, reducer, mapper, stateHandle) {

    /**
     * Starts from EMPTY, with no progress and empty search text.
     */
    override var state: SavedFlowState = SavedFlowState.EMPTY

    override suspend fun provideChangesObservable(): Flow<SavedFlowChange> {
        return emptyFlow()
    }

    override fun processAction(action: SavedFlowAction) {
        when (action) {
            // router is nullable, so Close does nothing while no router is set.
            SavedFlowAction.Close -> router?.backToMain()
            is SavedFlowAction.SearchTextChanged ->
                sendChange(SavedFlowChange.SearchTextChanged(action.query))
        }
    }

    /**
     * Builds a view model bound to the given SavedStateHandle.
     */
    interface Factory {
        fun create(savedStateHandle: SavedStateHandle): SavedFlowViewModel
    }
}
