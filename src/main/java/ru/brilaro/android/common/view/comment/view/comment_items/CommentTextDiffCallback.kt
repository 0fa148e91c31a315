/*
 * Diff rules for text blocks: only pairs of Text pass the type check. Identity compares the string
 * forms of text rather than the text objects, so blocks printing the same characters are one item,
 * while content still needs the whole items to be equal.
 */
package ru.brilaro.android.common.view.comment.view.comment_items

import ru.brilaro.android.common.view.comment.presentation.CommentBlockItem
import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback

class CommentTextDiffCallback : UniversalDiffCallback<CommentBlockItem.Text>() {

    override fun isTypeEquals(oldItem: Any, newItem: Any): Boolean =
        oldItem is CommentBlockItem.Text && newItem is CommentBlockItem.Text

    override fun itemsTheSame(oldItem: CommentBlockItem.Text, newItem: CommentBlockItem.Text): Boolean =
        oldItem.text.toString() == newItem.text.toString()

    override fun contentsTheSame(oldItem: CommentBlockItem.Text, newItem: CommentBlockItem.Text): Boolean =
        oldItem == newItem
}
