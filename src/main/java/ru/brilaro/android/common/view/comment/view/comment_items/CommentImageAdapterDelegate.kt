/*
 * Connects comment image blocks to the universal adapter by pairing the item_comment_image layout
 * and the CommentBlockItem.Image class with their view holder and diff callback.
 */
package ru.brilaro.android.common.view.comment.view.comment_items

import android.view.View
import ru.brilaro.android.R
import ru.brilaro.android.common.view.comment.presentation.CommentBlockItem
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolderFactory

class CommentImageAdapterDelegate : UniversalViewHolderFactory(
    R.layout.item_comment_image,
    CommentBlockItem.Image::class.java
) {
    override fun createViewHolder(itemView: View) = CommentImageViewHolder(itemView)
    override fun createDiffCallback() = CommentImageDiffCallback()
}
