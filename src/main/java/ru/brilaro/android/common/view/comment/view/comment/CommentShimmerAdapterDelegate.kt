/*
 * Registers the loading placeholder row, pairing item_comment_shimmer with CommentShimmerItem and
 * diffing with EmptyDiffCallback.
 */
package ru.brilaro.android.common.view.comment.view.comment

import android.view.View
import ru.brilaro.android.R
import ru.brilaro.android.common.view.comment.presentation.CommentShimmerItem
import ru.brilaro.android.common.view.universal_adapter.EmptyDiffCallback
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolderFactory

class CommentShimmerAdapterDelegate : UniversalViewHolderFactory(R.layout.item_comment_shimmer, CommentShimmerItem::class.java) {
    /**
     * Unlike the comment rows, this holder needs no shared pool or callbacks.
     */
    override fun createViewHolder(itemView: View) = CommentShimmerViewHolder(itemView)

    override fun createDiffCallback() = EmptyDiffCallback<CommentShimmerItem>()

}
