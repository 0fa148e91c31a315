/*
 * Shows an image post block as a preview picture in a list row and reports taps on it. The holder
 * keeps the last bound item, and the click listener reads that field at tap time. So a tap before
 * the first bind does nothing, and after the row is recycled a tap reports whatever was bound most
 * recently.
 */
package ru.brilaro.android.common.view.post.view.post_blocks.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.common.android.loadPreviewImage
import ru.brilaro.android.common.view.post.presentation.items.PostBlockItem
import ru.brilaro.android.databinding.ItemImageNewBinding

class PostBlockImageViewHolder(
    val containerView: View,
    val onItemClick: (PostBlockItem) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    internal var item: PostBlockItem.Image? = null

    private val binding by viewBinding(ItemImageNewBinding::class.java)

    fun bind(item: PostBlockItem.Image) {
        this.item = item
        binding.postImage.loadPreviewImage(item.image)
    }

    init {
        // The listener is attached once per holder, not in bind, and it reads the current item
        // when the tap happens.
        containerView.setOnClickListener { item?.let(onItemClick) }
    }
}
