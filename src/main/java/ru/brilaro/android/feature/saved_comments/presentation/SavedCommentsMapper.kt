/*
 * Turns SavedCommentsState into the screen's presentation model by flattening the comments into
 * one mixed list of root headers and plain rows. A root comment (depth 0) always yields a header.
 * A visible comment that is not an expandable root also yields a plain row marked as saved.
 */
package ru.brilaro.android.feature.saved_comments.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper
import ru.brilaro.android.common.view.comment.presentation.CommentItem
import ru.brilaro.android.common.view.comment.presentation.ExpandableCommentItem

class SavedCommentsMapper : UiMapper<UIState, UiModel> {
    override fun map(state: UIState): UiModel {
        // The cast is unconditional, so any other state type throws ClassCastException.
        return mapComments(state as SavedCommentsState)
    }

    fun mapComments(state: SavedCommentsState): SavedCommentsPresentationModel {
        val comments = arrayListOf<Any>()
        val size = state.comments.size
        state.comments.forEachIndexed { index, comment ->
            var isExpandable = false
            if (comment.depth == 0) {
                // A root comment is expandable when the next comment is one of its replies
                isExpandable = (index + 1) < size && state.comments[index + 1].depth > 0
                comments += ExpandableCommentItem(
                    isExpand = comment.isVisible,
                    postTitle = comment.postTitle,
                    postId = comment.postId,
                    commentItem = CommentItem.fromComment(comment),
                    isCanExpand = isExpandable
                )
            }
            // Example with depths [0, 1, 0], all visible: index 0 gets only a header with
            // isCanExpand true, index 1 gets a row, and index 2 gets a header with isCanExpand
            // false plus a row.
            if (!isExpandable && comment.isVisible) {
                comments += CommentItem.fromComment(comment).copy(isCommentSaved = true)
            }
        }
        return SavedCommentsPresentationModel(
            isProgressVisible = state.isProgressVisible,
            isUserAuthorized = state.isUserAuthorized,
            items = comments
        )
    }
}
