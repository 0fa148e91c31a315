/*
 * Diff rules for quote blocks: only pairs of Quote pass the type check. Identity compares the
 * string forms of text rather than the text objects, so two quotes that print the same characters
 * are one item. Content still needs the whole items to be equal.
 */
package ru.brilaro.android.common.view.comment.view.comment_items

import ru.brilaro.android.common.view.comment.presentation.CommentBlockItem
import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback

class CommentQuoteDiffCallback : UniversalDiffCallback<CommentBlockItem.Quote>() {

    override fun isTypeEquals(oldItem: Any, newItem: Any): Boolean =
        oldItem is CommentBlockItem.Quote && newItem is CommentBlockItem.Quote

    override fun itemsTheSame(oldItem: CommentBlockItem.Quote, newItem: CommentBlockItem.Quote): Boolean =
        oldItem.text.toString() == newItem.text.toString()

    override fun contentsTheSame(oldItem: CommentBlockItem.Quote, newItem: CommentBlockItem.Quote): Boolean =
        oldItem == newItem
}
