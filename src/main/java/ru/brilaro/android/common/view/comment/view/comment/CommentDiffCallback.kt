/*
 * Diff rules for comment rows: only pairs of CommentItem pass the type check, and rows with the
 * same id are the same item. Content is unchanged only when the whole items are equal, so an
 * edited comment keeps its identity.
 */
package ru.brilaro.android.common.view.comment.view.comment

import ru.brilaro.android.common.view.comment.presentation.CommentItem
import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback

class CommentDiffCallback : UniversalDiffCallback<CommentItem>() {

    override fun isTypeEquals(oldItem: Any, newItem: Any): Boolean =
        oldItem is CommentItem && newItem is CommentItem

    override fun itemsTheSame(oldItem: CommentItem, newItem: CommentItem): Boolean =
        oldItem.id == newItem.id

    override fun contentsTheSame(oldItem: CommentItem, newItem: CommentItem): Boolean =
        oldItem == newItem
}
