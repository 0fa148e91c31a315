/*
 * Edit-mode holder for an image block of a post draft. bind stores the item, whose id the base
 * class reads for deletion, and loads the picture from either a remote URL or a local URI. The
 * base class animates the imageContent card during a drag.
 */
package ru.brilaro.android.feature.write_post.edit_post_blocks.view.holder

import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import app.media.model.PostDraftBlockItem
import ru.brilaro.android.common.android.loadImageUri
import ru.brilaro.android.common.android.loadImageUrl
import ru.brilaro.android.databinding.ItemDraftEditModeImageBinding

class PostDraftBlockImageViewHolder(
    val containerView: View,
    onBlockDeleted: (String) -> Unit,
    onBlockDragged: (RecyclerView.ViewHolder) -> Unit
) : PostCardViewHolder(containerView, onBlockDeleted, onBlockDragged) {

    /**
     * Null until the first bind, which keeps postBlockId null and makes delete a no-op.
     */
    internal var item: PostDraftBlockItem.ImageItem? = null

    override val postBlockId: String? get() = item?.id

    private val binding: ItemDraftEditModeImageBinding by viewBinding()

    override val cvContent: CardView = binding.imageContent

    fun bind(item: PostDraftBlockItem.ImageItem) {
        this.item = item

        with(binding) {
            // A non-empty url takes priority; only when it is empty is the local uri used, and
            // when uri is also null no load call is made.
            if (item.url.isEmpty()) {
                item.uri?.let { postDraftImage.loadImageUri(it) }
            } else {
                postDraftImage.loadImageUrl(item.url)
            }
        }
    }
}
