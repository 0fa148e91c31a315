/*
 * Starts one page load of comments for the view model. Unless the event is a refresh, it is
 * skipped when the load state is not None or no more pages exist. The page is then fetched by
 * LoadCommentsCoroutine on the io dispatcher.
 */
package ru.brilaro.android.common.view.comment.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.brilaro.android.common.arch.presentation.LoadState
import ru.brilaro.android.data.comment.model.UserCommentsType

class LoadCommentsAction(
    private val loadType: CommentListEvent,
    private val viewModel: CommentViewModel,
    private val type: UserCommentsType,
    private val search: String,
    private val author: String
) : () -> Unit {
    override fun invoke() {
        load()
    }

    fun load() {
        val forced = loadType == CommentListEvent.Refresh

        // A refresh passes both guards, so it can start while another load is under way.
        if (viewModel.state.loadState != LoadState.None && !forced) {
            return
        }
        if (!forced && !viewModel.state.hasMore) {
            return
        }

        // With a stored page of 3, a next-page load asks for page 4.
        val page = if (forced) 1 else viewModel.state.page + 1

        viewModel.sendChange(if (page > 1) CommentListState.Empty else CommentListState.Failed)

        viewModel.viewModelScope.launch(viewModel.workers.io) {
            // The forced flag is passed on so the coroutine can tell a refresh from an append.
            LoadCommentsCoroutine(viewModel, type, page, search, author, forced).load()
        }
    }
}
