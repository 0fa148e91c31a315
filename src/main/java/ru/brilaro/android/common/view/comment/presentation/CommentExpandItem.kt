/*
 * Wraps a root comment's item so the list can show it as a top-level entry.
 */
package ru.brilaro.android.common.view.comment.presentation

data class CommentExpandItem(
        val commentItem: CommentItem
) {
    companion object {
        private val DEFAULT = CommentExpandItem(CommentItem.EMPTY)
    }
}
