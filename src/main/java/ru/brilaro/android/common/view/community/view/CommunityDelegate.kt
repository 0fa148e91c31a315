/*
 * Registers community rows with the universal adapter. It pairs the item_community_new layout with
 * CommunityItem, builds CommunityViewHolder with both click callbacks passed through, and supplies
 * CommunityDiffCallback for diffing.
 */
package ru.brilaro.android.common.view.community.view

import android.view.View
import community.CommunityItem
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolderFactory

class CommunityDelegate(
    private val onItemClick: (CommunityItem) -> Unit,
    private val onRemoveClick: (CommunityItem) -> Unit,
) : UniversalViewHolderFactory(R.layout.item_community_new, CommunityItem::class.java) {
    override fun createViewHolder(itemView: View): UniversalViewHolder<*> {
        return CommunityViewHolder(itemView, onItemClick, onRemoveClick)
    }

    override fun createDiffCallback(): UniversalDiffCallback<*> {
        return CommunityDiffCallback()
    }
}
