/*
 * Tells the list diff how to compare community rows. isTypeEquals accepts a pair only when both
 * items are CommunityListItem, itemsTheSame matches rows by id, and contentsTheSame uses equals. A
 * row whose id is the same but whose other fields differ therefore counts as changed content.
 */
package ru.brilaro.android.feature.community_list.view

import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback
import ru.brilaro.android.feature.community_list.presentation.CommunityListItem

/**
 * Community rows are the same row when they carry the same community id.
 */
class CommunityListDiffCallback : UniversalDiffCallback<CommunityListItem>() {

    override fun isTypeEquals(oldItem: Any, newItem: Any): Boolean =
        oldItem is CommunityListItem && newItem is CommunityListItem

    override fun itemsTheSame(oldItem: CommunityListItem, newItem: CommunityListItem): Boolean =
        oldItem.id == newItem.id

    override fun contentsTheSame(oldItem: CommunityListItem, newItem: CommunityListItem): Boolean =
        oldItem == newItem
}
