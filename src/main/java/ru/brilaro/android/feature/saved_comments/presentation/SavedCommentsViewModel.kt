/*
 * Drives the saved-comments screen: actions and observer activation start loads, and each result
 * is pushed as a change through the reducer and mapper handed to ReduxViewModel. A load runs on
 * the io worker, wraps the request in progress changes and sends the returned comments with their
 * total. A search first records the query, then loads with it, and a refresh loads page 0 with the
 * stored query. No outside change stream is supplied, so every change comes from sendChange here.
 */
package ru.brilaro.android.feature.saved_comments.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.domain.auth.AuthInteractor
import ru.brilaro.android.feature.saved_comments.SavedCommentsInputData
import comments.CommentInteractor
import workers.Workers
import app.router.main.SavedFlowRouter

class SavedCommentsViewModel(
    private val authService: AuthInteractor,
    private val commentService: CommentInteractor,
    private val inputData: SavedCommentsInputData,
    reducer: SavedCommentsReducer,
    mapper: SavedCommentsMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle,
) : ReduxViewModel<SavedCommentsAction, SavedCommentsChange, SavedCommentsState, SavedCommentsPresentationModel, SavedFlowRouter>(
    workers = workers,
    reducer = reducer,
    mapper = mapper,
    stateHandle = stateHandle
) {

    /**
     * Authorization is read only once, when the view model is created.
     */
    override var state = SavedCommentsState.EMPTY.copy(isUserAuthorized = authService.isUserAuthorized)

    private fun loadSavedComments(page: Int, searchQuery: String) {
        viewModelScope.launch(workers.io) {
            sendChange(SavedCommentsChange.ProgressVisibility(isVisible = true))
            try {
                val response = commentService.getUserSavedComments(
                    page = page,
                    lastSeenId = searchQuery.ifBlank { null }
                )
                sendChange(SavedCommentsChange.CommentsLoaded(response.userCommentList.map { it.comment }, response.total))
            } catch (e: CancellationException) {
                // A ServerException is reported through onError; any other cancellation is
                // rethrown, which ends the coroutine before progress is hidden.
                if (e is ServerException) onError(e) else throw e
            } catch (e: Exception) {
                onError(e)
            }
            sendChange(SavedCommentsChange.ProgressVisibility(isVisible = false))
        }
    }

    private fun refreshComments() {
        loadSavedComments(
            page = 0,
            searchQuery = state.searchQuery
        )
    }

    override fun onObserverActive(isActive: Boolean) {
        super.onObserverActive(isActive)
        // Reloads each time an observer becomes active, not only on the first attach.
        if (isActive) refreshComments()
    }

    override suspend fun provideChangesObservable(): Flow<SavedCommentsChange> {
        return emptyFlow()
    }

    override fun processAction(action: SavedCommentsAction) {
        when (action) {
            is SavedCommentsAction.SearchComments -> {
                sendChange(SavedCommentsChange.SearchQueryChanged(action.searchQuery))
                loadSavedComments(
                    page = state.page,
                    searchQuery = action.searchQuery
                )
            }
            is SavedCommentsAction.Refresh -> refreshComments()
        }
    }

    interface Factory {
        fun create(stateHandle: SavedStateHandle): SavedCommentsViewModel
    }
}
