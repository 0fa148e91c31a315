/*
 * Defines the closed set of comment actions as a sealed hierarchy, so a `when` over CommentAction
 * can be exhaustive and the compiler flags any new subtype left unmatched. Each subtype is a data
 * class holding only the ids, names, coordinates or filters it needs, and so compares by value.
 */
package ru.brilaro.android.common.view.comment.presentation

import ru.brilaro.android.common.arch.presentation.UiAction
import ru.brilaro.android.data.comment.model.UserCommentSort
import ru.brilaro.android.data.comment.model.UserCommentsType

sealed class CommentAction : UiAction {

    data class OpenPost(val postId: Int) : CommentAction()
    data class OpenProfile(val userName: String) : CommentAction()
    data class GotoInPost(val postId: Int) : CommentAction()
    data class SaveComment(val id: Int) : CommentAction()
    data class ShowBranch(val id: Int) : CommentAction()
    data class HideBranch(val id: Int) : CommentAction()
    data class CommentChangeExpand(val id: Int, val isExpand: Boolean) : CommentAction()
    /**
     * Carries screen coordinates x and y with the comment id; RatingDialogEffect later pairs the
     * same kind of coordinates with a whole Comment.
     */
    data class RatingClick(val x: Int, val y: Int, val id: Int) : CommentAction()
    data class LikeClick(val id: Int) : CommentAction()
    data class DislikeClick(val id: Int) : CommentAction()
    data class DeleteComment(val id: Int) : CommentAction()
    data class ResetHighlight(val id: Int) : CommentAction()
    data class CopyCommentRef(val id: Int) : CommentAction()
    data class ShareCommentRef(val id: Int) : CommentAction()
    data class Report(val userId:Int, val commentId:Int) : CommentAction()

    data class AnswerClick(val comment: CommentItem) : CommentAction()

    data class LoadAnswersList(
        val loadType: CommentListEvent,
        val type: UserCommentsType,
        val search: String,
        val author: String,
    ) : CommentAction()

    /**
     * Shares CommentListEvent and search with LoadAnswersList, but takes a UserCommentSort instead
     * of a type and author.
     */
    data class LoadMyCommentsList(
        val loadType: CommentListEvent,
        val sort: UserCommentSort,
        val search: String,
    ) : CommentAction()
}
