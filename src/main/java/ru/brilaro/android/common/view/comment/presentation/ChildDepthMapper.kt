/*
 * Places a child comment one level below the given parent, and shows its branch only when both the
 * parent's branch and the child are visible.
 */
package ru.brilaro.android.common.view.comment.presentation

import ru.brilaro.android.data.comment.model.Comment

class ChildDepthMapper(val comment: Comment) : (Comment) -> Comment {
    override fun invoke(it: Comment): Comment {
        return it.withChildDepth(comment)
    }

    private fun Comment.withChildDepth(parent: Comment): Comment {
        // A parent at depth 2 gives depth 3, and a parent at depth -4 gives -3, which is raised to
        // 0.
        return copy(
            depth = (parent.depth + 1).coerceAtLeast(0),
            isBranchVisible = parent.isBranchVisible && isVisible,
        )
    }
}
