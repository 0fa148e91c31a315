/*
 * Diffs search-result TagItem rows, claiming only pairs where both are TagItem.
 */
package ru.brilaro.android.common.view.search.view.tag

import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback
import searchmodel.TagItem

internal class SearchTagDiffCallback : UniversalDiffCallback<TagItem>() {

    override fun isTypeEquals(oldItem: Any, newItem: Any): Boolean =
        oldItem is TagItem && newItem is TagItem

    /**
     * A tag's identity is its name, so two tags with equal names are one row and any other
     * difference shows up through contentsTheSame.
     */
    override fun itemsTheSame(oldItem: TagItem, newItem: TagItem): Boolean =
        oldItem.name == newItem.name

    override fun contentsTheSame(oldItem: TagItem, newItem: TagItem): Boolean =
        oldItem == newItem
}
