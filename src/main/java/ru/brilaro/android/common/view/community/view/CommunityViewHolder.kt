/*
 * Shows one community row: the title, an avatar loaded with Glide, and start and end remove icons
 * whose visibility comes from the item. Listeners are set once in init and read the mutable item
 * field, so they act on the most recently bound item.
 */
package ru.brilaro.android.common.view.community.view

import android.view.View
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import community.CommunityItem
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.databinding.ItemCommunityNewBinding

internal class CommunityViewHolder(
    override val containerView: View,
    onItemClick: (CommunityItem) -> Unit,
    onRemoveClick: (CommunityItem) -> Unit,
) : UniversalViewHolder<CommunityItem>(containerView) {

    private val binding by viewBinding(ItemCommunityNewBinding::class.java)

    override val type: Int
        get() = R.layout.item_community_new

    /**
     * Stays null until the first bindItem, so clicks before binding do nothing.
     */
    internal var item: CommunityItem? = null

    init {
        binding.root.setOnClickListener {
            item?.let(onItemClick)
        }

        // Both remove icons report to the same callback; which of them shows depends only on the
        // item's flags.
        binding.startRemoveIcon.setOnClickListener {
            item?.let(onRemoveClick)
        }

        binding.endRemoveIcon.setOnClickListener {
            item?.let(onRemoveClick)
        }
    }

    override fun bindItem(item: CommunityItem) {
        this.item = item

        binding.title.text = item.name
        binding.startRemoveIcon.isVisible = item.isStartRemoveIconVisible
        binding.endRemoveIcon.isVisible = item.isEndRemoveIconVisible

        // The placeholder shows until the avatar arrives. A new load into the same ImageView
        // replaces the earlier request, so a recycled holder ends up with this row's avatar.
        Glide
            .with(containerView)
            .load(item.avatar)
            .placeholder(R.drawable.ic_pinned_12)
            .into(binding.avatar)
    }
}
