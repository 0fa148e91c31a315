/*
 * Supplies the community rows of a search list: it pairs the item_search_community layout with
 * CommunityItem, builds a SearchCommunityViewHolder that sends row clicks to the given listener,
 * and returns a SearchCommunityDiffCallback for comparing items.
 */
package ru.brilaro.android.common.view.search.view.community

import searchmodel.CommunityItem
import android.view.View
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolderFactory

internal class SearchCommunityDelegate(
    private val clickListener: (CommunityItem) -> Unit
) : UniversalViewHolderFactory(
    R.layout.item_search_community,
    CommunityItem::class.java
) {

    /**
     * Every holder this delegate creates gets the same click listener.
     */
    override fun createViewHolder(itemView: View): UniversalViewHolder<CommunityItem> {
        return SearchCommunityViewHolder(
            containerView = itemView,
            onItemClick = clickListener
        )
    }

    override fun createDiffCallback(): UniversalDiffCallback<*> {
        return SearchCommunityDiffCallback()
    }
}
