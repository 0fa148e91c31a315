/*
 * Fetches one page of user comments and prepares them with the current user id. Each comment is
 * cached in the in-memory store, then a loaded list state with the page, total, unread flag and
 * search text is published. Failures go through LoadErrorHandler, which sends Loading and reports
 * the error.
 */
package ru.brilaro.android.common.view.comment.presentation

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.comment.model.UserCommentsType

class LoadUserCommentsAction(
    private val viewModel: CommentViewModel,
    private val type: UserCommentsType,
    private val page: Int,
    private val search: String,
    private val author: String,
    private val isRefresh: Boolean
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val meId = viewModel.authService.getUserId()
        val handleFail = LoadErrorHandler(viewModel)

        try {
            val data = viewModel.commentService.getUserFreshComments(type, page, search, author)
            val commentList = viewModel.updateCommentList(data.userCommentList, meId)
            val commentIds = arrayListOf<Int>()

            // A non-refresh load appends: ids already in state come first, then this page's ids,
            // so [1, 2] plus a page of [3] gives [1, 2, 3]. A refresh keeps only the page's ids.
            if (isRefresh.not()) {
                commentIds.addAll(viewModel.state.value.map { it.id })
            }

            commentList.forEach {
                commentIds.add(it.id)
                viewModel.commentRamDatabase.saveComment(it.id, it.commentId, it)
            }

            // The id list is saved after every comment of the page has been stored, so each listed
            // id has a stored comment.
            viewModel.commentRamDatabase.setCommentIds(commentIds)

            viewModel.sendChange(
                CommentListState.CommentListLoaded(
                    page,
                    commentList,
                    data.total,
                    data.hasUnreaded,
                    search
                )
            )
        } catch (e: CancellationException) {
            // Cancellation is swallowed without an error state unless the exception is also a
            // ServerException.
            if (e is ServerException) handleFail.invoke(e)
        } catch (e: Exception) {
            handleFail.invoke(e)
        }
    }
}
