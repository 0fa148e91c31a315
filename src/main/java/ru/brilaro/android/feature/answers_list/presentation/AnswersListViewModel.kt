package ru.brilaro.android.feature.answers_list.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import comments.CommentInteractor
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import search.router.AnswersListRouter
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.comment.model.UserCommentsType
import ru.brilaro.android.feature.answers_list.AnswersListInputData
import ru.brilaro.android.feature.filter.presentation.ShortUser
import ru.brilaro.android.feature.search_list.SearchListType
import ru.brilaro.android.feature.search_list.SearchResult
import workers.Workers

class AnswersListViewModel(
    private val commentService: CommentInteractor,
    private val inputData: AnswersListInputData,
    reducer: AnswersListReducer,
    mapper: AnswersListViewStateMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<AnswersListAction, AnswersListChange, AnswersListState, AnswersListPresentationModel, AnswersListRouter>(
    workers, reducer, mapper, stateHandle
) {

    override var state: AnswersListState = AnswersListState.default
        set(value) {
            val old = field
            field = value
            if (old.searchQuery != value.searchQuery) {
                if (value.searchQuery.length >= MINIMUM_SEARCH_QUERY_LENGTH ||
                    value.searchQuery.isBlank()) {
                    sendChange(AnswersListChange.Loading)
                    loadComments(value.searchQuery)
                }
            }
        }

    private val commentsType: UserCommentsType
        get() = when (inputData.section) {
            UserCommentsType.ALL -> UserCommentsType.ALL
            UserCommentsType.POSTS -> UserCommentsType.POSTS
            UserCommentsType.COMMENTS -> UserCommentsType.COMMENTS
            UserCommentsType.CALL -> UserCommentsType.CALL
        }

    private fun loadComments(search: String = "", author: String = "") {
        loadUnreadedCommentsState()
        // Set at once: a posted value would be replaced by the unread state if that answers first.
        sendEvent(
            AnswersListEvent.LoadComments(
                commentsType,
                search,
                author
            )
        )
    }

    private fun loadUnreadedCommentsState() {
        viewModelScope.launch(workers.io) {
            try {
                val response = commentService.getUserFreshComments(type = commentsType)
                event.postValue(AnswersListEvent.SetUnreadedCommentsState(response.hasUnreaded))
            } catch (e: CancellationException) {
                // Cancellation is swallowed unless it carries a server error
                if (e is ServerException) {
                    onError(e)
                }
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    override fun processAction(action: AnswersListAction) {
        when (action) {
            AnswersListAction.Close -> router?.close()
            AnswersListAction.Refresh -> {
                sendChange(AnswersListChange.Loading)
                loadComments(
                    search = state.searchQuery,
                    author = state.selectedUser.name
                )
            }
            AnswersListAction.Retry -> {
                sendChange(AnswersListChange.Loaded)
                loadComments(
                    search = state.searchQuery,
                    author = state.selectedUser.name
                )
            }
            AnswersListAction.Hide -> {
                sendChange(AnswersListChange.Idle)
            }
            is AnswersListAction.SearchQueryChanged -> {
                sendChange(AnswersListChange.SearchQueryChanged(action.searchQuery))
            }
            AnswersListAction.OpenUserSearch -> {
                openUserSearch()
            }
            AnswersListAction.ResetUser -> {
                updateSelectedUserChanges(ShortUser.empty)
            }
        }
    }

    private fun openUserSearch() {
        router?.openSearchList(
            resultKey = ANSWERS_FLOW_SEARCH_RESULT_KEY,
            type = SearchListType.User
        ) {
            if (it is SearchResult.UserResult) {
                updateSelectedUserChanges(it.user)
            }
        }
    }

    private fun updateSelectedUserChanges(user: ShortUser) {
        sendChange(AnswersListChange.SelectedUserChanged(user))
        event.postValue(AnswersListEvent.SelectedUserChanged(user))
    }

    override suspend fun provideChangesObservable(): Flow<AnswersListChange> {
        return emptyFlow()
    }

    override fun onObserverActive(isActive: Boolean) {
        super.onObserverActive(isActive)
        if (isActive) {
            sendChange(AnswersListChange.Loading)
            loadComments()
        }
    }

    interface Factory {
        fun create(stateHandle: SavedStateHandle): AnswersListViewModel
    }

    companion object {
        private const val MINIMUM_SEARCH_QUERY_LENGTH = 3
        private const val ANSWERS_FLOW_SEARCH_RESULT_KEY = "ANSWERS_FLOW_SEARCH_RESULT_KEY"
    }
}
