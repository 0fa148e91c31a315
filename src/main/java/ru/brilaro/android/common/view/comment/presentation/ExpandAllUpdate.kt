/*
 * Marks a comment visible, makes its branch visible and sets its isChildSeasonCollapsed flag,
 * whatever those values were before.
 */
package ru.brilaro.android.common.view.comment.presentation

import ru.brilaro.android.data.comment.model.Comment

object ExpandAllUpdate : (Comment) -> Comment {
    override fun invoke(comment: Comment): Comment {
        return comment.copy(
            isChildSeasonCollapsed = true,
            isBranchVisible = true,
            isVisible = true
        )
    }
}
