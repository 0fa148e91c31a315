/*
 * Row with a button that asks for more comments at a nesting level: the overflow info goes to
 * LevelHolder, and clicks go to a MoreClickListener.
 */
package ru.brilaro.android.adapters.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.brilaro.android.R
import ru.brilaro.android.clickhouse.setCommentLoaded
import ru.brilaro.android.databinding.ItemMoreCommentsBinding
import ru.brilaro.android.model.comment.OverflowInfo
import ru.brilaro.android.utils.PostLayoutUtils

class MoreCommentsHolder(parent: ViewGroup, overflow: OverflowInfo, moreEvents: CommentHolder.MoreClickListener) :
    LevelHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_more_comments, parent, false), overflow) {
    private val binding = ItemMoreCommentsBinding.bind(itemView)

    init {
        // The layout params are cast to margin params, and both side margins get the same extra
        // padding.
        val margins = itemView.layoutParams as ViewGroup.MarginLayoutParams
        val extraPadding = PostLayoutUtils.getExtraPadding(context)
        margins.leftMargin = extraPadding
        margins.rightMargin = extraPadding
        binding.btnMore.setOnClickListener {
            // A position of -1 means the holder is not bound to an adapter item, so the click is
            // ignored.
            if (bindingAdapterPosition <= -1) return@setOnClickListener
            moreEvents.onMoreClick(this)
            setCommentLoaded(true, context)
        }
    }
}
