/*
 * Holds one community row. bind keeps the item for click handling, loads its icon with an avatar
 * placeholder and shows its name, and the click listener set up in init sends the stored item's
 * link to the callback.
 */
package ru.brilaro.android.feature.flow_profile.view.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.common.android.loadImageWithPlaceholderRes
import ru.brilaro.android.databinding.ItemCommunityProfileBinding
import ru.brilaro.android.feature.flow_profile.presentation.CommunityListItem

internal class CommunityViewHolder(
    val containerView: View,
    val onItemClick: (String) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    private val binding by viewBinding<ItemCommunityProfileBinding>()

    internal var item: CommunityListItem? = null

    init {
        // The listener is set once in init rather than in bind, so a recycled holder keeps a
        // single listener. item is read on each click, so the click gives the link bound last, or
        // does nothing if bind has not run.
        containerView.setOnClickListener {
            item?.let {
                onItemClick(it.link)
            }
        }
    }

    fun bind(item: CommunityListItem) {
        this.item = item

        binding.communityIcon.loadImageWithPlaceholderRes(
            item.iconUrl,
            R.drawable.ic_avatar_placeholders
        )
        binding.communityName.setText(item.name)
    }

}
