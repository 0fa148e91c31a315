/*
 * Holds a plain comment row whose content is drawn entirely by the inner comment view; the holder
 * only forwards each item to it.
 */
package ru.brilaro.android.common.view.comment.view.comment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.common.view.comment.presentation.CommentItem
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.databinding.ItemCommentNewBinding

class CommentViewHolder(
        override val containerView: View,
        sharedPool: RecyclerView.RecycledViewPool
) : UniversalViewHolder<CommentItem>(containerView) {

    private val binding: ItemCommentNewBinding by viewBinding()

    init {
        // This is set once when the holder is created, so every comment bound later reuses views
        // from the pool shared with other holders.
        binding.commentView.setRecycledViewPool(sharedPool)
    }

    override fun bindItem(item: CommentItem) {
        binding.commentView.bindItem(item)
    }

    override val type: Int get() = R.layout.item_comment_new

}
