/*
 * Answers, for a comment in a flat list, whether any descendant closes a group: for each child id
 * it scans forward from the comment's own index and recurses into every child it finds.
 */
package ru.brilaro.android.adapters

import java.util.ArrayList
import ru.brilaro.android.model.comment.Comment

class ChildEndChecker(private val items: ArrayList<Comment>) : UserCommentsAdapter.CommentAction {

    // true if any child following the comment, directly or deeper, ends a group
    override fun isGroupEnd(comment: Comment): Boolean {
        val indexOfParent: Int = items.indexOf(comment)
        if (indexOfParent != -1) {
            for (integer in comment.getChildIds()) {
                // Children are matched only after the parent's index; a null id, or a child not
                // found after the parent, gives -1 and is skipped.
                val commentPosition: Int = (indexOfParent + 1 until items.size)
                    .firstOrNull { integer != null && items[it].id == integer } ?: -1
                if (commentPosition != -1) {
                    val item: Comment = items[commentPosition]
                    if (item.isEndGroup || isGroupEnd(item)) {
                        return true
                    }
                }
            }
        }
        return false
    }
}
