/*
 * Sets a comment's local branch-display flag to the given value and leaves other fields untouched.
 */
package ru.brilaro.android.common.view.comment.presentation

import ru.brilaro.android.data.comment.model.Comment

class ShowBranchUpdate(private val isShowBranch: Boolean) : (Comment) -> Comment {
    override fun invoke(comment: Comment): Comment {
        return comment.copy(isShowBranchLocal = isShowBranch)
    }
}
