/*
 * Handles a failure by sending the Loading list state, then passing the throwable to the view
 * model.
 */
package ru.brilaro.android.common.view.comment.presentation

class LoadErrorHandler(private val viewModel: CommentViewModel) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        viewModel.sendChange(CommentListState.Loading)
        viewModel.onError(throwable)
    }
}
