/*
 * Registers the community tag row with the universal adapter by pairing the item_community_tag
 * layout with CommunityTagItem, and hands the click callback it is given to every view holder it
 * creates.
 */
package ru.brilaro.android.feature.community_list.view.tag

import android.view.View
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolderFactory
import ru.brilaro.android.feature.community_list.presentation.CommunityTagItem

class TagCommunityListDelegate(
    private val onTagClick: (CommunityTagItem) -> Unit,
) : UniversalViewHolderFactory(
    R.layout.item_community_tag,
    CommunityTagItem::class.java
) {
    /**
     * Every holder gets the same onTagClick lambda, so a click on any tag row reaches one
     * callback.
     */
    override fun createViewHolder(itemView: View): UniversalViewHolder<*> {
        return TagCommunityListViewHolder(itemView, onTagClick)
    }

    override
    fun createDiffCallback(): UniversalDiffCallback<*> {
        return TagCommunityListDiffCallback()
    }
}
