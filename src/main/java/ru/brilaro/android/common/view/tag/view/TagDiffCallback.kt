/*
 * Diffs TagItem rows, claiming only pairs where both sides are TagItem.
 */
package ru.brilaro.android.common.view.tag.view

import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback
import tags.TagItem

class TagDiffCallback : UniversalDiffCallback<TagItem>() {

    override fun isTypeEquals(oldItem: Any, newItem: Any): Boolean =
        oldItem is TagItem && newItem is TagItem

    /**
     * Rows are matched by title, so renaming a tag appears as a removal plus an insertion, not a
     * change.
     */
    override fun itemsTheSame(oldItem: TagItem, newItem: TagItem): Boolean =
        oldItem.title == newItem.title

    override fun contentsTheSame(oldItem: TagItem, newItem: TagItem): Boolean =
        oldItem == newItem
}
