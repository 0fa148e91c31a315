/*
 * Hides a comment's branch by clearing isBranchVisible and keeps all other fields unchanged.
 */
package ru.brilaro.android.common.view.comment.presentation

import ru.brilaro.android.data.comment.model.Comment

object ResetCommentUpdate : (Comment) -> Comment {
    override fun invoke(comment: Comment): Comment {
        return comment.copy(
            isBranchVisible = false
        )
    }
}
