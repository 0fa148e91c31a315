/*
 * Parcelable UI state for writing a comment, combining the local draft, the comment being answered
 * and a shouldUpdateInput flag.
 */
package ru.brilaro.android.feature.write_comment.presentation

import kotlinx.parcelize.Parcelize

import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.view.comment.presentation.CommentItem

@Parcelize
data class WriteCommentState(
    val shouldUpdateInput: Boolean,
    val comment: LocalCommentDraft,
    val answeringComment: CommentItem,
) : UIState {
    companion object {
        /**
         * Initial state pairs LocalCommentDraft.EMPTY with CommentItem.EMPTY and leaves
         * shouldUpdateInput false.
         */
        val EMPTY = WriteCommentState(
            shouldUpdateInput = false,
            comment = LocalCommentDraft.EMPTY,
            answeringComment = CommentItem.EMPTY
        )
    }
}
