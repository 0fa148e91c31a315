/*
 * Draws one attachment row: it loads the image from the item's url. While the item is in progress
 * it shows a spinner instead of the remove button. Tapping remove reports the bound item to the
 * onRemoved callback.
 */
package ru.brilaro.android.feature.write_comment.view.holder

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.common.android.loadImageUrl
import ru.brilaro.android.databinding.ItemCommentAttachmentBinding
import ru.brilaro.android.feature.write_comment.presentation.CommentAttachment

internal class CommentAttachmentHolder(
    val containerView: View,
    val onRemoved: (CommentAttachment) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    internal var item: CommentAttachment? = null

    private val binding: ItemCommentAttachmentBinding by viewBinding()

    fun bind(item: CommentAttachment) {
        // Kept so callers can tell which attachment a recycled holder currently shows.
        this.item = item

        // The listener is replaced on every bind, so a reused holder reports its current item
        // rather than one bound earlier.
        binding.removeAttachment.setOnClickListener { onRemoved(item) }

        binding.attachmentImage.loadImageUrl(item.url)
        // The remove button and the progress indicator are always in opposite states, so an upload
        // in progress cannot be removed from this row.
        binding.removeAttachment.isVisible = !item.isProgress
        binding.attachmentProgress.isVisible = item.isProgress
    }

}
