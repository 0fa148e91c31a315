/*
 * DiffUtil pairs community items by id; a paired item is rebound only when equals finds its
 * content differs.
 */
package ru.brilaro.android.feature.flow_profile.view

import androidx.recyclerview.widget.DiffUtil
import ru.brilaro.android.feature.flow_profile.presentation.CommunityListItem

internal class CommunityListDiffCallback : DiffUtil.ItemCallback<CommunityListItem>() {

    override fun areItemsTheSame(oldItem: CommunityListItem, newItem: CommunityListItem): Boolean =
        oldItem.id == newItem.id

    /**
     * Runs only for id-matched pairs.
     */
    override fun areContentsTheSame(oldItem: CommunityListItem, newItem: CommunityListItem): Boolean =
        oldItem == newItem
}
