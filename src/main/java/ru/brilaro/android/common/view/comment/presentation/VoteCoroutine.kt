/*
 * Sends a rating change for a comment after a half-second wait. On failure it passes the error to
 * VoteErrorHandler, which applies the opposite change locally.
 */
package ru.brilaro.android.common.view.comment.presentation

import kotlinx.coroutines.delay
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.comment.model.Comment
import java.util.concurrent.CancellationException

class VoteCoroutine(val viewModel: CommentViewModel, val comment: Comment, val ratingChange: Int) {
    suspend fun vote() {
        // If the coroutine is cancelled during this wait, delay throws before the try block, so no
        // request is sent and no handler runs.
        delay(500L)
        val coroutine = VoteErrorHandler(viewModel, comment, ratingChange)
        try {
            viewModel.commentService.voteComment(comment.commentId, ratingChange)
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
