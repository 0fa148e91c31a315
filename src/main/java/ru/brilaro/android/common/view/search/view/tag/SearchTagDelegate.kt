/*
 * Supplies the tag rows of a search list, tying the item_search_tag layout to TagItem, building a
 * SearchTagViewHolder wired to the given click listener and returning a SearchTagDiffCallback.
 */
package ru.brilaro.android.common.view.search.view.tag

import searchmodel.TagItem
import android.view.View
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolderFactory

internal class SearchTagDelegate(
    private val clickListener: (TagItem) -> Unit
) : UniversalViewHolderFactory(
    R.layout.item_search_tag,
    TagItem::class.java
) {

    /**
     * Every holder this delegate creates shares the same listener.
     */
    override fun createViewHolder(itemView: View): UniversalViewHolder<TagItem> {
        return SearchTagViewHolder(
            containerView = itemView,
            onItemClick = clickListener
        )
    }

    override fun createDiffCallback(): UniversalDiffCallback<*> {
        return SearchTagDiffCallback()
    }
}
