/*
 * Diff rules for community rows: only pairs of CommunityItem pass the type check, rows with the
 * same id are the same item, and content is unchanged only when the whole items are equal.
 */
package ru.brilaro.android.common.view.community.view

import community.CommunityItem
import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback

class CommunityDiffCallback : UniversalDiffCallback<CommunityItem>() {

    override fun isTypeEquals(oldItem: Any, newItem: Any): Boolean =
        oldItem is CommunityItem && newItem is CommunityItem

    override fun itemsTheSame(oldItem: CommunityItem, newItem: CommunityItem): Boolean =
        oldItem.id == newItem.id

    override fun contentsTheSame(oldItem: CommunityItem, newItem: CommunityItem): Boolean =
        oldItem == newItem
}
