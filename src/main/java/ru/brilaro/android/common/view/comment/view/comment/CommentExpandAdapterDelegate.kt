/*
 * Registers expandable comment rows, which pair item_comment_expand with CommentExpandItem. Each
 * holder it creates gets the shared recycled pool and both callbacks, for expansion changes and
 * post title clicks.
 */
package ru.brilaro.android.common.view.comment.view.comment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.R
import ru.brilaro.android.common.view.comment.presentation.CommentExpandItem
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolderFactory

class CommentExpandAdapterDelegate(
        private val recycledViewPool: RecyclerView.RecycledViewPool,
        private val expandChangeListener: (commentId: Int, expanded: Boolean) -> Unit,
        private val postTitleClickListener: (postId: Int) -> Unit
) : UniversalViewHolderFactory(R.layout.item_comment_expand, CommentExpandItem::class.java) {

    /**
     * Every holder receives the same listener pair, so one set of callbacks serves all expandable
     * rows.
     */
    override fun createViewHolder(itemView: View) = CommentExpandViewHolder(itemView, recycledViewPool, expandChangeListener, postTitleClickListener)

    override fun createDiffCallback() = CommentExpandDiffCallback()

    /**
     * The id comes from the wrapped CommentItem, so an expandable row for comment 42 reports 42L,
     * as a plain row would.
     */
    override fun getItemId(item: Any): Long = (item as CommentExpandItem).commentItem.id.toLong()

}
