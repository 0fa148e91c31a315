/*
 * Loads a page of the current user's comments with the given sort and search text, using the same
 * refresh and has-more guards as LoadCommentsAction. On the io dispatcher it fetches the page and
 * runs it through updateCommentList. It then stores each comment in the RAM database, retains the
 * ids still in use and sends a CommentListLoaded change. Failures go to LoadCommentsErrorHandler.
 */
package ru.brilaro.android.common.view.comment.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.brilaro.android.common.arch.presentation.LoadState
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.comment.model.UserCommentSort
import java.util.concurrent.CancellationException

class LoadMyCommentsAction(
    private val loadType: CommentListEvent,
    private val viewModel: CommentViewModel,
    private val sort: UserCommentSort,
    private val search: String
) : () -> Unit {
    override fun invoke() {
        load()
    }

    fun load() {
        val forced = loadType == CommentListEvent.Refresh

        if (viewModel.state.loadState != LoadState.None && !forced) {
            return
        }
        if (!forced && !viewModel.state.hasMore) {
            return
        }

        val page = if (forced) 1 else viewModel.state.page + 1

        viewModel.sendChange(if (page > 1) CommentListState.Empty else CommentListState.Failed)

        viewModel.viewModelScope.launch(viewModel.workers.io) {
            // The user id is read before the request and used by updateCommentList for the fetched
            // comments.
            val userId = viewModel.authService.currentUserId()
            val coroutine = LoadCommentsErrorHandler(viewModel)
            try {
                val userCommentList = viewModel.commentService.getUserComments(sort, page, search)

                val comments = viewModel.updateCommentList(userCommentList.userCommentList, userId)
                // Builds the id list passed to retain: shown ids on a next-page load plus every id
                // from this page.
                val ids = mutableListOf<Int>()
                // On a next-page load the already shown comments are kept
                if (!forced) {
                    ids.addAll(viewModel.state.commentList.map { it.id })
                }

                comments.forEach {
                    ids += it.id
                    viewModel.commentRamDatabase.put(it.id, it.commentId, it)
                }
                // This runs after every put, so this page's ids are included. On a refresh the
                // list holds only this page's ids.
                viewModel.commentRamDatabase.retain(ids)
                // The change carries only this page's comments, with the total and unread flag
                // from the response.
                viewModel.sendChange(
                    CommentListState.CommentListLoaded(
                        page,
                        comments,
                        userCommentList.total,
                        userCommentList.hasUnreaded,
                        search
                    )
                )
            } catch (it: CancellationException) {
                // Only server errors are reported, other cancellations are ignored
                if (it is ServerException) {
                    coroutine(it)
                }
            } catch (it: Exception) {
                // Any other exception also goes to the handler, which sends a state change and
                // calls onError.
                coroutine(it)
            }
        }
    }
}
