/*
 * On a failed load, sends a Loading state change and then passes the error to the view model's
 * onError.
 */
package ru.brilaro.android.common.view.comment.presentation

class LoadCommentsErrorHandler(private val viewModel: CommentViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.sendChange(CommentListState.Loading)
        viewModel.onError(it)
    }
}
