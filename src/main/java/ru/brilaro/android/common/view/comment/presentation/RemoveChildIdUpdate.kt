/*
 * Returns the parent with the deleted comment's id dropped from a fresh copy of its child id set.
 * An absent id leaves the set's contents unchanged.
 */
package ru.brilaro.android.common.view.comment.presentation

import ru.brilaro.android.data.comment.model.Comment

class RemoveChildIdUpdate(private val deletedComment: Comment) : (Comment) -> Comment {
    override fun invoke(parentComment: Comment): Comment {
        val newChildSet = parentComment.childIdSet.toMutableSet().apply {
            remove(deletedComment.id)
        }
        return parentComment.copy(childIdSet = newChildSet)
    }
}
