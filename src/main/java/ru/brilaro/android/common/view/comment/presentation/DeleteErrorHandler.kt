/*
 * Handles a failure by posting a no-op effect event first, then passing the throwable to the view
 * model's onError.
 */
package ru.brilaro.android.common.view.comment.presentation

class DeleteErrorHandler(private val viewModel: CommentViewModel) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        viewModel.event.postValue(CommentEffect.NoOp)
        viewModel.onError(throwable)
    }
}
