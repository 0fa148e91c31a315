/*
 * Sets a child comment's depth one level below its parent's, never under zero: a parent at depth 2
 * gives 3.
 */
package ru.brilaro.android.common.view.comment.presentation

import ru.brilaro.android.data.comment.model.Comment

class ChildDepthUpdate(private val comment: Comment) : (Comment) -> Comment {
    override fun invoke(childComment: Comment) =
        childComment.copy(depth = (comment.depth + 1).coerceAtLeast(0))
}
