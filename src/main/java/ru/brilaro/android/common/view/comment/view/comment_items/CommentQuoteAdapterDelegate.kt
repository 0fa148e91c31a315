/*
 * Connects comment quote blocks to the universal adapter by pairing item_comment_quote and
 * CommentBlockItem.Quote with their holder and diff callback.
 */
package ru.brilaro.android.common.view.comment.view.comment_items

import android.view.View
import ru.brilaro.android.R
import ru.brilaro.android.common.view.comment.presentation.CommentBlockItem
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolderFactory

class CommentQuoteAdapterDelegate : UniversalViewHolderFactory(R.layout.item_comment_quote, CommentBlockItem.Quote::class.java) {
    override fun createViewHolder(itemView: View) = CommentQuoteViewHolder(itemView)
    override fun createDiffCallback() = CommentQuoteDiffCallback()
}
