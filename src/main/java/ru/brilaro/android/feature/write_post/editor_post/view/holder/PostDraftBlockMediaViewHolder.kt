/*
 * Shows one video block as a still preview with its duration. bind stores the item, loads either
 * the local video uri or the preview url, and sets spinner, overlay and retry visibility from
 * isProgress and isSuccess. The retry listener is attached once in init and reports the stored
 * item, so after recycling it always refers to the latest bind.
 */
package ru.brilaro.android.feature.write_post.editor_post.view.holder

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import app.media.model.PostDraftBlockItem
import ru.brilaro.android.common.android.loadImageUri
import ru.brilaro.android.common.android.loadImageUrl
import ru.brilaro.android.databinding.ItemDraftMediaBinding

internal class PostDraftBlockMediaViewHolder(
    val containerView: View,
    val onRetryClick: (item: PostDraftBlockItem.VideoItem) -> Unit,
) : RecyclerView.ViewHolder(containerView) {

    internal var item: PostDraftBlockItem.VideoItem? = null
    private val binding by viewBinding(ItemDraftMediaBinding::class.java)

    init {
        binding.retry.setOnClickListener {
            // The item is null before the first bind, so an early tap sends nothing.
            item?.let { onRetryClick(it) }
        }
    }

    fun bind(item: PostDraftBlockItem.VideoItem) {
        this.item = item
        // Copied to a local so the null check smart-casts it for loadImageUri. A local uri takes
        // priority over videoPreview.
        val videoUri = item.videoUri
        if (videoUri != null) {
            binding.postDraftMedia.loadImageUri(videoUri)
        } else {
            binding.postDraftMedia.loadImageUrl(item.videoPreview)
        }

        binding.loadingProgress.isVisible = item.isProgress
        // Overlay stays while loading and while the media is not loaded yet; retry only after a failure.
        binding.disabled.isVisible = !(item.isProgress.not() && item.isSuccess)
        binding.retry.isVisible = !(item.isProgress || item.isSuccess)
        // duration is shown as given, with no formatting here.
        binding.mediaDuration.text = item.duration
    }
}
