/*
 * Reverts a failed vote by applying the negated change, so a failed +1 applies -1. It republishes
 * the list when changeVote returns true, then reports the error.
 */
package ru.brilaro.android.common.view.comment.presentation

import ru.brilaro.android.data.comment.model.Comment

class VoteErrorHandler(val viewModel: CommentViewModel, val comment: Comment, val ratingChange: Int) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Reverts the local rating change
        if (viewModel.changeVote(comment.commentId, -ratingChange)) {
            viewModel.sendNewList()
        }
        viewModel.onError(it)
    }
}
