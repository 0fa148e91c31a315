/*
 * Turns off a comment's local branch-display flag and leaves every other field as it was.
 */
package ru.brilaro.android.common.view.comment.presentation

import ru.brilaro.android.data.comment.model.Comment

object ClearBranchUpdate : (Comment) -> Comment {
    override fun invoke(comment: Comment): Comment {
        return comment.copy(
            isShowBranchLocal = false
        )
    }
}
