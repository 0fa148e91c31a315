/*
 * Connects comment media blocks, both videos and gifs, to the universal adapter by pairing
 * item_comment_media and CommentBlockItem.Media with their holder and diff callback.
 */
package ru.brilaro.android.common.view.comment.view.comment_items

import android.view.View
import ru.brilaro.android.R
import ru.brilaro.android.common.view.comment.presentation.CommentBlockItem
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolderFactory

class CommentMediaAdapterDelegate : UniversalViewHolderFactory(
    R.layout.item_comment_media,
    CommentBlockItem.Media::class.java
) {
    override fun createViewHolder(itemView: View) = CommentMediaViewHolder(itemView)
    override fun createDiffCallback() = CommentMediaDiffCallback()
}
