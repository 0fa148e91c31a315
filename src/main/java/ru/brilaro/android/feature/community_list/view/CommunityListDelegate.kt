/*
 * Connects the community row to the universal adapter. It pairs the item_community_info_new layout
 * with CommunityListItem, builds a CommunityListViewHolder wired to the four click callbacks it
 * receives, and supplies CommunityListDiffCallback to compare items.
 */
package ru.brilaro.android.feature.community_list.view

import android.view.View
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolderFactory
import ru.brilaro.android.feature.community_list.presentation.CommunityListItem
import ru.brilaro.android.feature.community_list.presentation.CommunityTagItem

class CommunityListDelegate(
    private val onCommunityClick: (CommunityListItem) -> Unit,
    private val onSubscribeClick: (CommunityListItem) -> Unit,
    private val onMoreClick: (CommunityListItem) -> Unit,
    private val onTagClick: (CommunityTagItem) -> Unit,
) : UniversalViewHolderFactory(
    R.layout.item_community_info_new,
    CommunityListItem::class.java
) {

    /**
     * Each holder gets the same callback instances, so every row reports clicks to this delegate's
     * owner.
     */
    override fun createViewHolder(view: View) = CommunityListViewHolder(
        view,
        onCommunityClick,
        onSubscribeClick,
        onMoreClick,
        onTagClick
    )

    override fun createDiffCallback(): UniversalDiffCallback<*> {
        return CommunityListDiffCallback()
    }
}
