/*
 * Rewrites a child comment's depth and visibility from a parent read through a shared Ref. The
 * update therefore uses whatever parent value the holder stored last.
 */
package ru.brilaro.android.common.view.comment.presentation

import kotlin.jvm.internal.Ref
import ru.brilaro.android.data.comment.model.Comment

class ChildVisibilityUpdate(
    private val isExpand: Boolean,
    private val comment: Ref.ObjectRef<Comment>
) : (Comment) -> Comment {
    override fun invoke(childComment: Comment): Comment {
        // Expanding places the child one level below the parent and collapsing gives it the
        // parent's own depth: a parent at depth 2 gives 3 or 2.
        val depth = if (isExpand) comment.element.depth.inc() else comment.element.depth
        return childComment.copy(
            depth = depth.coerceAtLeast(0),
            // On collapse a visible parent branch keeps the child visible
            isVisible = !isExpand && comment.element.isBranchVisible || childComment.isVisible
        )
    }
}
