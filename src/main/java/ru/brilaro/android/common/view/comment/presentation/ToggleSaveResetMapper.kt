/*
 * Flips the saved flag in a copy of a comment, and ToggleSaveErrorHandler uses it to reverse an
 * earlier flip.
 */
package ru.brilaro.android.common.view.comment.presentation

import ru.brilaro.android.data.comment.model.Comment

object ToggleSaveResetMapper : (Comment) -> Comment {
    override fun invoke(it: Comment): Comment {
        return it.toggleSaved()
    }

    private fun Comment.toggleSaved(): Comment {
        return copy(isCommentSaved = !isCommentSaved)
    }
}
