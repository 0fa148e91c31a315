/*
 * Diff rules for expandable comment rows: only pairs of CommentExpandItem pass the type check.
 * Identity comes from the id of the wrapped commentItem, and content is unchanged only when the
 * whole items are equal.
 */
package ru.brilaro.android.common.view.comment.view.comment

import ru.brilaro.android.common.view.comment.presentation.CommentExpandItem
import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback

class CommentExpandDiffCallback : UniversalDiffCallback<CommentExpandItem>() {

    override fun isTypeEquals(oldItem: Any, newItem: Any): Boolean =
        oldItem is CommentExpandItem && newItem is CommentExpandItem

    override fun itemsTheSame(oldItem: CommentExpandItem, newItem: CommentExpandItem): Boolean =
        oldItem.commentItem.id == newItem.commentItem.id

    override fun contentsTheSame(oldItem: CommentExpandItem, newItem: CommentExpandItem): Boolean =
        oldItem == newItem
}
