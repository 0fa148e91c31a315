/*
 * Tells ListAdapter how to match and compare CommunityItem entries when a new list is submitted,
 * so only changed rows are rebound.
 */
package ru.brilaro.android.feature.write_post.settings_post.view

import androidx.recyclerview.widget.DiffUtil
import ru.brilaro.android.feature.write_post.settings_post.presentation.CommunityItem

internal class CommunityListItemDiffCallback : DiffUtil.ItemCallback<CommunityItem>() {
    override fun areItemsTheSame(oldItem: CommunityItem, newItem: CommunityItem): Boolean {
        // Communities match by id, any two EmptyCommunity items match each other, and a Community
        // never matches an EmptyCommunity.
        return oldItem is CommunityItem.Community && newItem is CommunityItem.Community
            && oldItem.id == newItem.id
            || oldItem is CommunityItem.EmptyCommunity && newItem is CommunityItem.EmptyCommunity
    }

    override fun areContentsTheSame(oldItem: CommunityItem, newItem: CommunityItem): Boolean {
        // Communities compare by equality, and EmptyCommunity items always count as unchanged.
        return oldItem is CommunityItem.Community && newItem is CommunityItem.Community
            && oldItem == newItem
            || oldItem is CommunityItem.EmptyCommunity && newItem is CommunityItem.EmptyCommunity
    }
}
