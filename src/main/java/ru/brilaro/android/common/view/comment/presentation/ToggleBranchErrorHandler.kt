/*
 * On failure, sets the local branch flag of the comment with this id to the negated value,
 * republishes the list, then reports the error.
 */
package ru.brilaro.android.common.view.comment.presentation

class ToggleBranchErrorHandler(
    private val viewModel: CommentViewModel,
    private val id: Int,
    private val isShowBranch: Boolean
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        viewModel.commentRamDatabase.updateComment(id, ToggleBranchUpdate(isShowBranch))
        viewModel.sendNewList()
        viewModel.onError(throwable)
    }
}
