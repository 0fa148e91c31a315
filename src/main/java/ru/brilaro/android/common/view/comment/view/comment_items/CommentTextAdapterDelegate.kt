/*
 * Connects comment text blocks to the universal adapter by pairing item_comment_text and
 * CommentBlockItem.Text with their holder and diff callback.
 */
package ru.brilaro.android.common.view.comment.view.comment_items

import android.view.View
import ru.brilaro.android.R
import ru.brilaro.android.common.view.comment.presentation.CommentBlockItem
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolderFactory

class CommentTextAdapterDelegate : UniversalViewHolderFactory(R.layout.item_comment_text, CommentBlockItem.Text::class.java) {
    override fun createViewHolder(itemView: View) = CommentTextViewHolder(itemView)
    override fun createDiffCallback() = CommentTextDiffCallback()
}
