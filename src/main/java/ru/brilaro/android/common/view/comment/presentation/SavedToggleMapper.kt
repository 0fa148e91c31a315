/*
 * Flips a comment's saved flag in a returned copy, so applying it twice restores the first value.
 */
package ru.brilaro.android.common.view.comment.presentation

import ru.brilaro.android.data.comment.model.Comment

object SavedToggleMapper : (Comment) -> Comment {
    override fun invoke(it: Comment): Comment {
        return it.toggleSaved()
    }

    private fun Comment.toggleSaved(): Comment {
        return copy(isCommentSaved = !isCommentSaved)
    }
}
