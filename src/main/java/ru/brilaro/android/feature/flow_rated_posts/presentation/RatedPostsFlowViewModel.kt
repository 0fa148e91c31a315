/*
 * Drives the rated-posts flow from UI actions. A close action goes straight to the router. A
 * search edit is turned into a change and passed to sendChange. The reducer, mapper, workers and
 * saved-state handle are all handed to the base view model.
 */
package ru.brilaro.android.feature.flow_rated_posts.presentation

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import app.presentation.contracts.FlowRouter as RatedPostsFlowRouter
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import workers.Workers

class RatedPostsFlowViewModel(
    reducer: RatedPostsFlowReducer,
    mapper: RatedPostsFlowMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<RatedPostsFlowAction, RatedPostsFlowChange, RatedPostsFlowState,
        RatedPostsFlowPresentationModel, RatedPostsFlowRouter>(
    workers = workers,
    reducer = reducer,
    mapper = mapper,
    stateHandle = stateHandle
) {

    /**
     * Starts from the empty state; this class stores the state handle but never reads from it
     * itself.
     */
    override var state: RatedPostsFlowState = RatedPostsFlowState.getEmpty()

    override suspend fun provideChangesObservable(): Flow<RatedPostsFlowChange> {
        // No outside source feeds changes, so state moves only through actions.
        return emptyFlow()
    }

    override fun processAction(action: RatedPostsFlowAction) {
        when (action) {
            // Does nothing while router is null.
            RatedPostsFlowAction.CloseAction -> router?.close()
            is RatedPostsFlowAction.SearchTextChanged -> {
                sendChange(
                    RatedPostsFlowChange.SearchTextChanged(action.searchText)
                )
            }
        }
    }

    interface ViewModelFactory {
        fun create(stateHandle: SavedStateHandle): RatedPostsFlowViewModel
    }
}
