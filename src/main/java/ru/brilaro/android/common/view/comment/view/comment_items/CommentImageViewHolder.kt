/*
 * Shows one comment image block. The holder binds the item_comment_image layout and loads the
 * item's preview URL into commentImage, scaled to the view's width.
 */
package ru.brilaro.android.common.view.comment.view.comment_items

import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.common.android.loadImageScaledToWidth
import ru.brilaro.android.common.view.comment.presentation.CommentBlockItem
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.databinding.ItemCommentImageBinding

class CommentImageViewHolder(override val containerView: View) : UniversalViewHolder<CommentBlockItem.Image>(containerView) {

    /**
     * The view type is the layout id, the same id CommentImageAdapterDelegate registers.
     */
    override val type: Int get() = R.layout.item_comment_image

    private val binding: ItemCommentImageBinding by viewBinding()

    override fun bindItem(item: CommentBlockItem.Image) {
        // The loader gets the thumbnail width and height together with the preview URL.
        binding.commentImage.loadImageScaledToWidth(item.previewUrl, item.thumbnailWidth, item.thumbnailHeight)
    }

}
