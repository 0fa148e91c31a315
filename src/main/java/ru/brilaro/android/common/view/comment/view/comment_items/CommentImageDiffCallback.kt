/*
 * Diff rules for image blocks in a comment: only pairs of Image pass the type check, and the url
 * is the identity. For example, two images with the same url but other differing fields are one
 * item with changed content.
 */
package ru.brilaro.android.common.view.comment.view.comment_items

import ru.brilaro.android.common.view.comment.presentation.CommentBlockItem
import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback

class CommentImageDiffCallback : UniversalDiffCallback<CommentBlockItem.Image>() {

    override fun isTypeEquals(oldItem: Any, newItem: Any): Boolean =
        oldItem is CommentBlockItem.Image && newItem is CommentBlockItem.Image

    override fun itemsTheSame(oldItem: CommentBlockItem.Image, newItem: CommentBlockItem.Image): Boolean =
        oldItem.url == newItem.url

    override fun contentsTheSame(oldItem: CommentBlockItem.Image, newItem: CommentBlockItem.Image): Boolean =
        oldItem == newItem
}
