/*
 * Stores the opposite of the given flag, so passing true sets isShowBranchLocal to false.
 */
package ru.brilaro.android.common.view.comment.presentation

import ru.brilaro.android.data.comment.model.Comment

class ToggleBranchUpdate(private val isShowBranch: Boolean) : (Comment) -> Comment {
    override fun invoke(comment: Comment): Comment {
        return comment.copy(isShowBranchLocal = !isShowBranch)
    }
}
