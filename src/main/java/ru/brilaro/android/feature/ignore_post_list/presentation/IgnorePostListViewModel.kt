/*
 * Runs the ignored-post-rules list. processAction either opens screens through the router or emits
 * changes with sendChange, which go to the reducer and mapper given to the base class. The
 * overridden state setter starts a load whenever searchQuery or category changes, so those actions
 * fetch only indirectly. Pages come from IgnoreInteractor on workers.io, either one at a time
 * through loadMore or all again through reloadPages, which also runs after a successful delete.
 */
package ru.brilaro.android.feature.ignore_post_list.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.domain.ignore.IgnoreInteractor
import ignoreflow.IgnoreRouter as IgnorePostListRouter
import workers.Workers

class IgnorePostListViewModel(
    private val ignoreService: IgnoreInteractor,
    reducer: IgnorePostListReducer,
    mapper: IgnorePostListModelMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle,
) : ReduxViewModel<IgnorePostListAction, IgnorePostListChange, IgnorePostListState, IgnorePostListPresentationModel, IgnorePostListRouter>(
    workers,
    reducer,
    mapper,
    stateHandle
) {

    interface IgnorePostListViewModelFactory {
        fun create(stateHandle: SavedStateHandle): IgnorePostListViewModel
    }

    /**
     * Each change of searchQuery or category calls loadMore, so SearchQueryChanged and
     * CategoryChanged fetch data only once the new state is assigned. If both differ in one
     * update, loadMore is called twice.
     */
    override var state: IgnorePostListState = IgnorePostListState.empty
        set(value) {
            val oldState = field
            field = value

            if (oldState.searchQuery != value.searchQuery) {
                loadMore()
            }
            if (oldState.category != value.category) {
                loadMore()
            }
        }

    /**
     * Fetches the page after the current one, or the current page again when nextPage is false;
     * with page 2 it asks for page 3. Query and page are captured before launching, but category
     * is read inside the coroutine at request time.
     */
    private fun loadMore(withProgress: Boolean = false, nextPage: Boolean = true) {
        // Skipped while progress is shown. Progress is only turned on here when withProgress is
        // true.
        if (state.isProgressVisible) return
        val query = state.searchQuery
        val page = state.page
        val reqPage = if (nextPage) {
            page + 1
        } else {
            page
        }
        viewModelScope.launch(workers.io) {
            if (withProgress) {
                sendChange(IgnorePostListChange.ProgressVisibility(true))
            }
            try {
                val result = ignoreService.getPostIgnoreRules(
                    state.category,
                    reqPage,
                    query
                )
                sendChange(
                    IgnorePostListChange.PageLoaded(
                        result.rules,
                        result.page,
                        nextPage,
                        result.eof
                    )
                )
            } catch (ex: CancellationException) {
                // cancellation is swallowed unless it carries a server error
                val error: Throwable = ex
                if (error is ServerException) {
                    onError(error)
                }
            } catch (ex: Exception) {
                onError(ex)
            }
            if (withProgress) {
                sendChange(IgnorePostListChange.ProgressVisibility(false))
            }
        }
    }

    /**
     * Re-fetches from the first page after the empty state up to the last page loaded when the
     * call began, and stops early at eof. With an empty page of 0 and lastPage 3, it requests
     * pages 1, 2 and 3.
     */
    private fun reloadPages() {
        if (state.isProgressVisible) return
        val query = state.searchQuery
        val lastPage = state.page
        viewModelScope.launch(workers.io) {
            try {
                var reqPage = IgnorePostListState.empty.page + 1
                // The first PageLoaded is sent with isNextPage false and every later one with
                // true, so the first page can be told apart from appended ones.
                var nextPage = false
                do {
                    val result = ignoreService.getPostIgnoreRules(state.category, reqPage, query)
                    sendChange(
                        IgnorePostListChange.PageLoaded(result.rules, result.page, nextPage, result.eof)
                    )
                    nextPage = true
                    reqPage++
                } while (reqPage <= lastPage && !result.eof)
            } catch (ex: CancellationException) {
                // Unlike loadMore and removeIgnore, this rethrows cancellation, so the coroutine
                // ends as cancelled.
                throw ex
            } catch (ex: Exception) {
                onError(ex)
            }
        }
    }

    private fun removeIgnore(ruleId: Int) {
        viewModelScope.launch(workers.io) {
            try {
                val result = ignoreService.deleteIgnoreRule(ruleId)
                if (result.success) {
                    // The loaded pages are reloaded only when the server reports success. A failed
                    // delete leaves the list unchanged.
                    reloadPages()
                }
            } catch (ex: CancellationException) {
                // cancellation is swallowed unless it carries a server error
                val error: Throwable = ex
                if (error is ServerException) {
                    onError(error)
                }
            } catch (ex: Exception) {
                onError(ex)
            }
        }
    }

    /**
     * There is no external change stream, so every change in this view model comes from
     * sendChange.
     */
    override suspend fun provideChangesObservable(): Flow<IgnorePostListChange> {
        return emptyFlow()
    }

    override fun processAction(action: IgnorePostListAction) {
        when (action) {
            is IgnorePostListAction.UserClick -> {
                // Navigation actions use router?., so they are dropped when no router is attached.
                router?.openUser(action.data)
            }

            is IgnorePostListAction.CommunityClick -> {
                router?.openCommunity(action.data)
            }

            is IgnorePostListAction.TagClick -> {
                router?.openTag(action.data)
            }

            is IgnorePostListAction.AddRuleClick -> {
                router?.openRuleEditor(-1)
            }

            is IgnorePostListAction.EditRuleClick -> {
                router?.openRuleEditor(action.data)
            }

            IgnorePostListAction.ListEndReached -> {
                // Once the last page has reported eof, reaching the list end loads nothing more.
                if (!state.eof) {
                    loadMore()
                }
            }

            is IgnorePostListAction.SearchQueryChanged -> {
                val query = state.searchQuery
                // An unchanged query sends no change, so the state setter does not fetch again.
                if (query != action.data) {
                    sendChange(
                        IgnorePostListChange.SearchQueryChanged(
                            action.data
                        )
                    )
                }
            }

            IgnorePostListAction.Refresh -> {
                reloadPages()
            }

            is IgnorePostListAction.RemoveRuleClick -> {
                removeIgnore(action.data)
            }

            is IgnorePostListAction.CategoryClick -> {
                // Sent even for the same category; the state setter fetches only if the category
                // differs.
                sendChange(
                    IgnorePostListChange.CategoryChanged(action.data)
                )
            }
        }
    }

    /**
     * Loads only the first time an observer becomes active; later returns keep the loaded pages.
     */
    override fun onObserverActive(isActive: Boolean) {
        super.onObserverActive(isActive)
        if (isActive) loadMore()
    }

}
