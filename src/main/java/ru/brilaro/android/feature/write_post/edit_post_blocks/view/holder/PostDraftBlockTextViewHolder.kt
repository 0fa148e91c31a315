/*
 * Edit-mode holder for a text block of a post draft: bind stores the item, whose id the base class
 * uses for deletion, and shows its text in draftText.
 */
package ru.brilaro.android.feature.write_post.edit_post_blocks.view.holder

import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import app.media.model.PostDraftBlockItem
import ru.brilaro.android.databinding.ItemDraftEditModeTextBinding

class PostDraftBlockTextViewHolder(
    val containerView: View,
    onBlockDeleted: (String) -> Unit,
    onBlockDragged: (RecyclerView.ViewHolder) -> Unit
) : PostCardViewHolder(containerView, onBlockDeleted, onBlockDragged) {

    /**
     * Null before the first bind, which makes postBlockId null and delete taps a no-op.
     */
    internal var item: PostDraftBlockItem.TextItem? = null

    override val postBlockId: String? get() = item?.id

    private val binding: ItemDraftEditModeTextBinding by viewBinding()

    /**
     * The text layout's card is also named imageContent; it is the view the base class scales and
     * raises during a drag.
     */
    override val cvContent: CardView = binding.imageContent

    fun bind(item: PostDraftBlockItem.TextItem) {
        this.item = item

        binding.draftText.text = item.text
    }
}
