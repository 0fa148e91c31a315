/*
 * Drives the ignored-users screen: processAction navigates through the router or starts coroutine
 * loads on the IO worker, and each result is sent as a change to the reducer. The reduced state
 * passes through the state setter, which starts a fresh load whenever the search query differs.
 * Ignore-list pages and, for queries of three or more characters, a user search run side by side,
 * each toggling the progress flag. Toggling an item's ignore status reloads the first page on
 * success.
 */
package ru.brilaro.android.feature.ignore_user_list.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import user.UserInteractor
import ignoreusers.IgnoreUserListRouter
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.domain.ignore.IgnoreInteractor
import ru.brilaro.android.feature.ignore_user_list.presentation.IgnoreUserListAction.CloseClick
import ru.brilaro.android.feature.ignore_user_list.presentation.IgnoreUserListAction.LoadMoreClick
import ru.brilaro.android.feature.ignore_user_list.presentation.IgnoreUserListAction.RefreshClick
import ru.brilaro.android.feature.ignore_user_list.presentation.IgnoreUserListAction.RemoveUserClick
import ru.brilaro.android.feature.ignore_user_list.presentation.IgnoreUserListAction.SearchQueryChanged
import ru.brilaro.android.feature.ignore_user_list.presentation.IgnoreUserListAction.UserClick
import ru.brilaro.android.feature.ignore_user_list.presentation.IgnoreUserListChange.PageLoaded
import ru.brilaro.android.feature.ignore_user_list.presentation.IgnoreUserListChange.ProgressVisibility
import ru.brilaro.android.feature.ignore_user_list.presentation.IgnoreUserListChange.SearchResultReady
import ru.brilaro.android.feature.ignore_user_list.presentation.IgnoreUserListItem.IgnoreUserItem
import ru.brilaro.android.feature.ignore_user_list.presentation.IgnoreUserListItem.LoadingItem
import workers.Workers

class IgnoreUserListViewModel(
    private val ignoreService: IgnoreInteractor,
    private val userService: UserInteractor,
    reducer: IgnoreUserListReducer,
    mapper: IgnoreUserListMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<IgnoreUserListAction, IgnoreUserListChange, IgnoreUserListState, IgnoreUserListPresentationModel, IgnoreUserListRouter>(
    workers,
    reducer,
    mapper,
    stateHandle
) {

    /**
     * Creates one view model for a given SavedStateHandle.
     */
    fun interface Factory {
        fun create(stateHandle: SavedStateHandle): IgnoreUserListViewModel
    }

    /**
     * Starts from EMPTY; the setter compares the previous and new query, so any reduced change
     * that alters the query triggers a load.
     */
    override var state: IgnoreUserListState = IgnoreUserListState.EMPTY
        set(value) {
            val prev = field
            field = value

            if (prev.searchQuery != value.searchQuery) {
                loadMore()
            }
        }

    /**
     * nextPage = false reloads from the first page instead of advancing, as the reloaded page
     * replaces the loaded users; e.g. after page 3 the list holds page 1 again, and paging goes on
     * from there.
     */
    private fun loadMore(withProgress: Boolean = true, nextPage: Boolean = true) {
        // While progress is visible any further load, quiet ones included, is dropped; quiet loads
        // never set the flag, so they never block later calls.
        if (state.isProgressVisible) {
            return
        }

        // The query is read before the coroutine starts, so the request uses the query at the time
        // of the call.
        val query = state.searchQuery
        // E.g. state.page 2 gives page 3 when advancing, while a refresh or reload always asks for
        // page 1.
        val page = if (nextPage) state.page + 1 else 1

        viewModelScope.launch(workers.io) {
            if (withProgress) {
                sendChange(ProgressVisibility(true))
            }

            try {
                val result = ignoreService.getCommentIgnoreRules(page, query)

                sendChange(PageLoaded(result.users, result.page, nextPage, result.eof))
            } catch (e: CancellationException) {
                // Cancellation is only reported when it carries a server error
                if (e is ServerException) {
                    onError(e)
                }
            } catch (e: Exception) {
                onError(e)
            }

            if (withProgress) {
                sendChange(ProgressVisibility(false))
            }
        }

        // User search runs in parallel with the page load; e.g. "abc" starts it, while "ab" or an
        // empty query clears the results at once. Both coroutines hide progress when they finish,
        // so the first to end hides it.
        if (state.searchQuery.isNotEmpty() && state.searchQuery.length >= 3) {
            viewModelScope.launch(workers.io) {
                if (withProgress) {
                    sendChange(ProgressVisibility(true))
                }

                try {
                    val result = userService.searchUsers(query)

                    sendChange(SearchResultReady(result))
                } catch (e: CancellationException) {
                    if (e is ServerException) {
                        onError(e)
                    }
                } catch (e: Exception) {
                    onError(e)
                }

                if (withProgress) {
                    sendChange(ProgressVisibility(false))
                }
            }
        } else {
            sendChange(SearchResultReady(emptyList()))
        }
    }

    private fun removeIgnore(item: IgnoreUserListItem.IgnoreUserItem) {
        viewModelScope.launch(workers.io) {
            try {
                // Toggles rather than only removes: an ignored item is un-ignored and any other is
                // added to the ignore list, by its id.
                val result = if (item.ignored) {
                    ignoreService.removeCommentsAuthorFromIgnore(item.id)
                } else {
                    ignoreService.addCommentsAuthorToIgnore(item.id)
                }

                // On success the list is reloaded quietly from its first page, without progress;
                // a failed result changes nothing.
                if (result.success) {
                    loadMore(withProgress = false, nextPage = false)
                }
            } catch (e: CancellationException) {
                if (e is ServerException) {
                    onError(e)
                }
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    override fun onObserverActive(active: Boolean) {
        super.onObserverActive(active)

        // Loads once, the first time an observer becomes active.
        if (active) loadMore()
    }

    override fun processAction(action: IgnoreUserListAction) {
        when (action) {
            CloseClick -> router?.close()
            is UserClick -> router?.openUserProfile(username = (action.data as? IgnoreUserItem)?.name ?: "")
            // Once eof is reached, further load requests are ignored.
            LoadMoreClick -> if (!state.eof) {
                loadMore()
            }
            is SearchQueryChanged -> if (state.searchQuery != action.data) {
                sendChange(IgnoreUserListChange.SearchQueryChanged(action.data))
            }
            // Refresh reloads the first page with progress shown, so it is dropped while progress
            // is visible.
            RefreshClick -> loadMore(nextPage = false)
            is RemoveUserClick -> when (action.data) {
                is IgnoreUserItem -> removeIgnore(action.data)
                // Loading placeholders and other items cannot be toggled.
                LoadingItem -> Unit
                else -> Unit
            }
        }
    }

    /**
     * No external source feeds changes; every change comes from sendChange calls in this class.
     */
    override suspend fun provideChangesObservable(): Flow<IgnoreUserListChange> {
        return emptyFlow()
    }
}
