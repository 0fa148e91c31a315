/*
 * Lists comment effects as a sealed hierarchy matched exhaustively; NoOp is a data-free singleton.
 */
package ru.brilaro.android.common.view.comment.presentation

import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.data.comment.model.Comment

sealed class CommentEffect : ContentItem {
    object NoOp : CommentEffect()
    data class CopyTextEffect(val comment: Comment) : CommentEffect()
    data class CopyRefEffect(val comment: Comment) : CommentEffect()
    data class ShareRefEffect(val comment: Comment) : CommentEffect()
    data class AnswerClickEffect(val comment: CommentItem) : CommentEffect()
    data class ScrollEffect(val id: Int) : CommentEffect()
    data class DeleteDialogEffect(val id: Int) : CommentEffect()
    /**
     * Unlike DeleteDialogEffect, which holds only an id, this carries the full Comment plus x and
     * y coordinates.
     */
    data class RatingDialogEffect(val x: Int, val y: Int, val comment: Comment) : CommentEffect()
}
