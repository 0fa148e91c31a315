/*
 * Runs the tag list screen: user actions become changes, and each search query change restarts a
 * tag load from TagsInteractor. Every change, including load results and progress, is pushed
 * through sendChange; no external change stream exists. The state setter and loadMore work
 * together: a query change through the reducer triggers a new load, and loadJob plus loadingQuery
 * keep at most one load for the current query running.
 */
package ru.brilaro.android.feature.tag_list.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import taglist.TagListRouter
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.feature.tag_list.TagListInputData
import ru.brilaro.android.feature.tag_list.TagListOrder
import tags.TagsInteractor
import workers.Workers

class TagListViewModel(
    private val tagService: TagsInteractor,
    inputData: TagListInputData,
    reducer: TagListReducer,
    mapper: TagListMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle,
) : ReduxViewModel<
    TagListAction, TagListChange, TagListState, TagListPresentationModel, TagListRouter,
    >(
    workers,
    reducer,
    mapper,
    stateHandle,
) {

    /**
     * The initial order comes from the input data; all other fields start from EMPTY.
     */
    override var state: TagListState = TagListState.EMPTY.copy(
        isAlphabetical = inputData.type == TagListOrder.Alphabet,
    )
        set(value) {
            // The old value is kept so the setter can detect a changed query.
            val oldState = field
            // The new value is stored before loading starts, so loadMore reads the new query.
            field = value
            when {
                // Only a changed searchQuery starts a load; progress or tag updates do not.
                oldState.searchQuery != value.searchQuery -> loadMore()
            }
        }

    /**
     * The running load, cancelled whenever a newer one starts.
     */
    private var loadJob: Job? = null
    /**
     * The query of the latest started load, initially the empty query from EMPTY.
     */
    private var loadingQuery = state.searchQuery

    private fun loadMore() {
        val query = state.searchQuery
        // Skips a repeat request, such as a load-more tap or re-observation, while the same query
        // is already loading.
        if (state.isProgressVisible && query == loadingQuery) return
        // Cancelling first means a slower, older response can never add tags to a newer query.
        loadJob?.cancel()
        loadingQuery = query
        loadJob = viewModelScope.launch(workers.ui) {
            // Progress is shown before the request, so a second call for this query returns early
            // at the guard.
            sendChange(TagListChange.ProgressVisibility(true))
            try {
                val tags = tagService.loadTopTags(query)
                sendChange(TagListChange.TagPageLoaded(tags))
            } catch (e: CancellationException) {
                // Cancellation ends the load silently unless it carries a server error
                if (e is ServerException) {
                    onError(e)
                }
            } catch (e: Exception) {
                onError(e)
            }
            // A cancelled job leaves progress alone, because the load that replaced it owns the
            // indicator.
            if (isActive) sendChange(TagListChange.ProgressVisibility(false))
        }
    }

    /**
     * Each time an observer becomes active, a load is attempted, subject to the duplicate-load
     * guard.
     */
    override fun onObserverActive(active: Boolean) {
        super.onObserverActive(active)
        loadMore()
    }

    /**
     * No outside change source exists; all changes come from sendChange.
     */
    override suspend fun provideChangesObservable(): Flow<TagListChange> = emptyFlow()

    /**
     * A tag click does nothing when no router is attached.
     */
    override fun processAction(action: TagListAction) {
        when (action) {
            is TagListAction.TagClick -> router?.openTag(action.data.tag)
            is TagListAction.SearchQueryChanged -> {
                // An unchanged query is ignored, which avoids clearing the loaded tags and
                // reloading them.
                if (state.searchQuery != action.data) {
                    sendChange(TagListChange.SearchQueryChanged(action.data))
                }
            }
            // Reloads the current query; it does not page.
            TagListAction.LoadMoreAction -> loadMore()
        }
    }

    /**
     * Builds the view model from a SavedStateHandle; its other dependencies are supplied by the
     * implementation.
     */
    interface TagListViewModelFactory {
        fun create(stateHandle: SavedStateHandle): TagListViewModel
    }
}
