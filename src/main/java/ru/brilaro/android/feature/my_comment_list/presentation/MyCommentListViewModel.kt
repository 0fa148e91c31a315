/*
 * Drives the screen that lists the user's own comments: view actions become changes for the
 * reducer, and data loads are requested by posting LoadComments events. provideChangesObservable
 * supplies no changes, so state moves only through sendChange calls here. The state setter watches
 * the search query and starts a filtered load when it changes enough. Sort order comes from the
 * input data and goes with every request.
 */
package ru.brilaro.android.feature.my_comment_list.presentation

import androidx.lifecycle.SavedStateHandle
import workers.Workers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import mycommentsflow.MyCommentsFlowRouter as MyCommentListRouter
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.comment.model.UserCommentSort
import ru.brilaro.android.feature.my_comment_list.MyCommentListInputData
import ru.brilaro.android.feature.my_comment_list.MyCommentListSort

class MyCommentListViewModel(
    private val inputData: MyCommentListInputData,
    reducer: MyCommentListReducer,
    mapper: MyCommentListMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<MyCommentListAction, MyCommentListChange, MyCommentListState, MyCommentListPresentationModel, MyCommentListRouter>(
    workers,
    reducer,
    mapper,
    stateHandle
) {

    interface Factory {
        fun create(stateHandle: SavedStateHandle): MyCommentListViewModel
    }

    /**
     * Every assignment runs the setter below, so a newly reduced search query can start a load
     * from here.
     */
    override var state: MyCommentListState = MyCommentListState.INITIAL
        set(value) {
            // The previous value is kept before the field is overwritten so the query comparison
            // sees the old text.
            val oldValue = field
            field = value
            // Reload only when the query is long enough or has been cleared
            if (oldValue.searchQuery != value.searchQuery &&
                (value.searchQuery.length >= 3 || value.searchQuery.isBlank())
            ) {
                // For example, "ab" to "abc" loads with "abc", "a" to "" loads the unfiltered
                // list, and "" to "ab" loads nothing.
                sendChange(MyCommentListChange.Loading)
                loadComments(search = value.searchQuery)
            }
        }

    /**
     * Maps the screen's sort choice to the data-layer sort and is recomputed from inputData on
     * each access.
     */
    private val userSort
        get() = when (inputData.sortType) {
            MyCommentListSort.Date -> UserCommentSort.DATE
            MyCommentListSort.Rating -> UserCommentSort.RATING
        }
    
    /**
     * The default empty search asks for an unfiltered list; Reload and the state setter pass the
     * query explicitly.
     */
    private fun loadComments(search: String = "") {
        event.postValue(MyCommentListEvent.LoadComments(sort = userSort, search = search))
    }

    override fun onObserverActive(isActive: Boolean) {
        super.onObserverActive(isActive)
        // Each time an observer becomes active the list is reloaded without the search text, even
        // if state holds a query.
        if (isActive) {
            sendChange(MyCommentListChange.Loading)
            loadComments()
        }
    }

    override suspend fun provideChangesObservable(): Flow<MyCommentListChange> = emptyFlow()

    override fun processAction(action: MyCommentListAction) {
        when (action) {
            // router may be null, in which case Close does nothing.
            MyCommentListAction.Close -> router?.close()
            MyCommentListAction.Reload -> {
                sendChange(MyCommentListChange.Loading)
                loadComments(search = state.searchQuery)
            }
            MyCommentListAction.Refresh -> {
                sendChange(MyCommentListChange.Refreshing)
                // Refresh shows the refresh indicator instead of full loading and, like
                // onObserverActive, requests the list without the search text.
                loadComments()
            }
            is MyCommentListAction.SearchQueryChanged -> {
                // Only records the query; any load follows from the state setter once the new
                // state is assigned.
                sendChange(MyCommentListChange.SearchQueryChanged(action.searchQuery))
            }
            MyCommentListAction.Dismiss -> sendChange(MyCommentListChange.Idle)
        }
    }
}
