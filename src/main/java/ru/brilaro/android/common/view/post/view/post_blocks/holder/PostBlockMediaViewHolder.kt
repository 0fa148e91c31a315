/*
 * Shows a video or media post block as a preview image with player info, and reports taps. bind
 * stores the item, loads the preview, and fills the info overlay with the source name and
 * duration. The click listener is attached once in init and reads the stored item, so it does
 * nothing until the first bind.
 */
package ru.brilaro.android.common.view.post.view.post_blocks.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.common.android.loadPreviewImage
import ru.brilaro.android.common.utils.getVideoSourceName
import ru.brilaro.android.common.view.post.presentation.items.PostBlockItem
import ru.brilaro.android.databinding.ItemMediaBinding

class PostBlockMediaViewHolder(
    val containerView: View,
    val onItemClick: (PostBlockItem) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    internal var item: PostBlockItem.Media? = null

    private val binding by viewBinding(ItemMediaBinding::class.java)

    fun bind(item: PostBlockItem.Media) {
        this.item = item
        binding.postMediaPreview.loadPreviewImage(item.image)
        // Duration is widened to Long because the overlay takes a Long; the source name is worked
        // out from the video URL using the row's context.
        binding.mediaInfo.setPlayerInfo(
            getVideoSourceName(containerView.context, item.videoUrl),
            item.duration.toLong()
        )
        // The muted and file flags decide what the overlay shows, and they are applied on every
        // bind so recycled rows don't keep old state.
        binding.mediaInfo.show(item.isMuted, item.isBrilaroFile)
    }

    init {
        binding.root.setOnClickListener { item?.let(onItemClick) }
    }
}
