/*
 * Bundles a comment with its post title and post id, plus flags for whether it can expand and
 * whether it is currently expanded.
 */
package ru.brilaro.android.common.view.comment.presentation

data class ExpandableCommentItem(
        val isExpand: Boolean,
        val postTitle: String,
        val postId: Int,
        val commentItem: CommentItem,
        val isCanExpand: Boolean
) {
    companion object {
        private val DEFAULT = ExpandableCommentItem(false, "", -1, CommentItem.EMPTY, false)
    }
}
