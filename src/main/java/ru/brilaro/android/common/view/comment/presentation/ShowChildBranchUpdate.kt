/*
 * Sets both a child comment's visibility and its local branch-display flag to the same given
 * value.
 */
package ru.brilaro.android.common.view.comment.presentation

import ru.brilaro.android.data.comment.model.Comment

class ShowChildBranchUpdate(private val isShowBranch: Boolean) : (Comment) -> Comment {
    override fun invoke(childComment: Comment) = childComment.copy(
        isVisible = isShowBranch,
        isShowBranchLocal = isShowBranch
    )
}
