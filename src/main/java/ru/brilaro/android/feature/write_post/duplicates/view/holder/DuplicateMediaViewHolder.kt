/*
 * Row holder for a media duplicate. bind stores the item, loads its preview image and shows its
 * relevance through a format string, while one click listener, set at construction, reports the
 * stored item's post id.
 */
package ru.brilaro.android.feature.write_post.duplicates.view.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.common.android.loadPreviewImage
import ru.brilaro.android.databinding.ItemDuplicateMediaBinding
import ru.brilaro.android.feature.write_post.duplicates.presentation.DuplicateContent

internal class DuplicateMediaViewHolder(
    val containerView: View,
    val onPostClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(containerView) {

    private val binding by viewBinding(ItemDuplicateMediaBinding::class.java)
    /**
     * Keeps the last bound item so the single listener reports the post currently shown after
     * recycling; it stays null until the first bind.
     */
    internal var item: DuplicateContent.Media? = null

    init {
        containerView.setOnClickListener {
            // A click before any bind finds item null and does nothing.
            item?.let { item -> onPostClick(item.postId) }
        }
    }

    fun bind(item: DuplicateContent.Media) {
        this.item = item
        binding.duplicateImage.loadPreviewImage(item.image)
        // relevance is passed as the format argument of duplicates_relevance.
        binding.duplicateRelevance.text = containerView.context.getString(R.string.duplicates_relevance, item.relevance)
    }
}
