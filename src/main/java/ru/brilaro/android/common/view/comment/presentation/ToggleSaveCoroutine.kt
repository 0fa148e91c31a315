/*
 * Sends the save or unsave request for a comment. On failure it passes the error to
 * ToggleSaveErrorHandler, which flips the stored saved flag back.
 */
package ru.brilaro.android.common.view.comment.presentation

import ru.brilaro.android.data.Action
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.comment.model.Comment
import java.util.concurrent.CancellationException

class ToggleSaveCoroutine(val viewModel: CommentViewModel, val comment: Comment, val commentId: Int) {
    suspend fun toggleSave() {
        // The handler gets the constructor's commentId, while the request uses comment.commentId.
        val coroutine = ToggleSaveErrorHandler(viewModel, commentId)
        try {
            // The action follows isCommentSaved as passed in: a saved comment sends REMOVE, an
            // unsaved one sends ADD.
            viewModel.commentService.saveComment(
                comment.commentId,
                if (comment.isCommentSaved) Action.REMOVE else Action.ADD
            )
        } catch (it: CancellationException) {
            // Only server errors are reported, other cancellations are ignored
            if (it is ServerException) {
                coroutine(it)
            }
        } catch (it: Exception) {
            coroutine(it)
        }
    }
}
