/*
 * Shows one image block. bind stores the item, loads the picture, and sets the spinner, overlay
 * and retry button from isProgress and isSuccess. The retry listener is attached once in init and
 * reads the stored item, so a recycled holder reports whichever item it showed last.
 */
package ru.brilaro.android.feature.write_post.editor_post.view.holder

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import app.media.model.PostDraftBlockItem
import ru.brilaro.android.common.android.loadImageUri
import ru.brilaro.android.common.android.loadImageUrl
import ru.brilaro.android.databinding.ItemDraftImageBinding

internal class PostDraftBlockImageViewHolder(
    val containerView: View,
    val onRetryClick: (item: PostDraftBlockItem.ImageItem) -> Unit,
) : RecyclerView.ViewHolder(containerView) {

    internal var item: PostDraftBlockItem.ImageItem? = null
    private val binding: ItemDraftImageBinding by viewBinding(ItemDraftImageBinding::class.java)

    init {
        binding.retry.setOnClickListener {
            // The item is null until the first bind, so a click before then does nothing.
            item?.let { onRetryClick(it) }
        }
    }

    fun bind(item: PostDraftBlockItem.ImageItem) {
        this.item = item
        // A non-empty url wins over the local uri. The uri is only loaded when url is empty and
        // uri is non-null.
        if (item.url.isEmpty()) {
            item.uri?.let { binding.postDraftImage.loadImageUri(it) }
        } else {
            binding.postDraftImage.loadImageUrl(item.url)
        }
        binding.loadingProgress.isVisible = item.isProgress
        // Overlay stays while loading and while the image is not loaded yet; retry only after a failure.
        binding.disabled.isVisible = !(item.isProgress.not() && item.isSuccess)
        // Example: isProgress=false with isSuccess=false gives disabled = !(true && false) = true
        // and retry = !false = true. isProgress=true hides retry and keeps the overlay.
        binding.retry.isVisible = !(item.isProgress || item.isSuccess)
    }
}
