/*
 * Registers plain comment rows with the universal adapter. It pairs the item_comment_new layout
 * with CommentItem, builds holders that share one recycled view pool, and takes stable ids from
 * the comment id.
 */
package ru.brilaro.android.common.view.comment.view.comment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.R
import ru.brilaro.android.common.view.comment.presentation.CommentItem
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolderFactory

class CommentAdapterDelegate(private val recycledViewPool: RecyclerView.RecycledViewPool) : UniversalViewHolderFactory(R.layout.item_comment_new, CommentItem::class.java) {

    override fun createViewHolder(itemView: View) = CommentViewHolder(itemView, recycledViewPool)

    override fun createDiffCallback() = CommentDiffCallback()

    /**
     * The cast is unchecked, so any other item type throws ClassCastException; an id of 42 becomes
     * 42L.
     */
    override fun getItemId(item: Any): Long = (item as CommentItem).id.toLong()

}
