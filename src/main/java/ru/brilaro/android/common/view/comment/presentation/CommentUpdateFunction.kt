/*
 * Copies a comment with parent media blocks, ownership, nesting depth and visibility filled in;
 * depth comes from a shared mutable holder, read at each call.
 */
package ru.brilaro.android.common.view.comment.presentation

import kotlin.jvm.internal.Ref
import ru.brilaro.android.data.comment.model.Comment
import ru.brilaro.android.data.comment.model.CommentData

private class CommentUpdateFunction(
    private val depth: Ref.IntRef,
    private val comment: Comment,
    private val userId: Int,
    private val visibleDepth: Int?,
    private val parentMediaBlockList: CommentData?
) : (Comment) -> Comment {
    override fun invoke(it: Comment): Comment = it.copy(
        parentMediaBlockList = parentMediaBlockList,
        isMine = comment.userId == userId,
        depth = depth.element,
        isVisible = if (visibleDepth == null) comment.isVisible else depth.element < visibleDepth,
        isBranchVisible = if (visibleDepth == null) comment.isBranchVisible else depth.element < visibleDepth - 1
    )
}
