/*
 * Gives a comment its child id set and marks it expandable when that set has any ids. If the
 * constructor's comment is unread, one is added to the new-comment count.
 */
package ru.brilaro.android.common.view.comment.presentation

import ru.brilaro.android.data.comment.model.Comment

class ChildIdsMapper(val childIdSet: Set<Int>, val comment: Comment) : (Comment) -> Comment {
    override fun invoke(it: Comment): Comment {
        return it.withChildIds(comment)
    }

    private fun Comment.withChildIds(parent: Comment): Comment {
        // An unread parent with a count of 2 gives 3, and a read parent leaves 2.
        val count = (if (parent.isUnreaded) 1 else 0) + newCommentCount
        return copy(
            isExpandable = !childIdSet.isEmpty(),
            childIds = childIdSet,
            newCommentCount = count
        )
    }
}
