package ru.brilaro.android.common.view.comment.presentation

import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.data.comment.model.Comment

/**
 * Effects that need comment data carry the full Comment, where the matching actions carry only an
 * id.
 */
sealed class CommentEffect : ContentItem {
    /**
     * A singleton object, so every NoOp compares equal.
     */
    object NoOp : CommentEffect()
    data class CopyCommentText(val comment: Comment) : CommentEffect()
    data class CopyCommentRef(val comment: Comment) : CommentEffect()
    data class ShareCommentRef(val comment: Comment) : CommentEffect()
    data class AnswerCommentClick(val comment: CommentItem) : CommentEffect()
    data class ScrollToComment(val id: Int) : CommentEffect()
    data class ShowDeleteCommentDialog(val id: Int) : CommentEffect()
    data class ShowRatingDetailDialog(val x: Int, val y: Int, val comment: Comment) : CommentEffect()
}
