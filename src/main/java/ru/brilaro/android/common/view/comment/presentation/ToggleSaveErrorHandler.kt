/*
 * Undoes a failed save toggle by flipping the stored flag back. It republishes the list only when
 * the update returns true, then reports the error.
 */
package ru.brilaro.android.common.view.comment.presentation

class ToggleSaveErrorHandler(private val viewModel: CommentViewModel, private val commentId: Int) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Reverts the locally toggled saved flag
        if (viewModel.commentRamDatabase.update(commentId, ToggleSaveResetMapper)) {
            viewModel.sendNewList()
        }
        viewModel.onError(it)
    }
}
