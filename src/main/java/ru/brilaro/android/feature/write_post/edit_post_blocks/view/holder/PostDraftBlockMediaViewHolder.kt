/*
 * Edit-mode holder for a video block of a post draft. bind records the item for the base class's
 * delete handling, loads the preview into postDraftMedia and shows the duration text. The base
 * class animates the imageContent card while the block is dragged.
 */
package ru.brilaro.android.feature.write_post.edit_post_blocks.view.holder

import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import app.media.model.PostDraftBlockItem
import ru.brilaro.android.common.android.loadImageUri
import ru.brilaro.android.common.android.loadImageUrl
import ru.brilaro.android.databinding.ItemDraftEditModeMediaBinding

class PostDraftBlockMediaViewHolder(
    val containerView: View,
    onBlockDeleted: (String) -> Unit,
    onBlockDragged: (RecyclerView.ViewHolder) -> Unit
) : PostCardViewHolder(containerView, onBlockDeleted, onBlockDragged) {

    /**
     * Stays null until bind, so a delete tap before then passes nothing to onBlockDeleted.
     */
    internal var item: PostDraftBlockItem.VideoItem? = null

    override val postBlockId: String? get() = item?.id

    private val binding: ItemDraftEditModeMediaBinding by viewBinding()

    override val cvContent: CardView = binding.imageContent

    fun bind(item: PostDraftBlockItem.VideoItem) {
        this.item = item

        with(binding) {
            // A non-null local videoUri wins over the remote videoPreview and is passed to the
            // same loadImageUri helper that image blocks use.
            if (item.videoUri != null ) {
                postDraftMedia.loadImageUri(item.videoUri)
            } else {
                postDraftMedia.loadImageUrl(item.videoPreview)
            }
            // The duration string is shown exactly as stored on the item, with no formatting here.
            mediaDuration.text = item.duration
        }
    }
}
