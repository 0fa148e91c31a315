/*
 * Tells the list differ when two entries are the same item and when they look the same. Tags match
 * by their tag value, and any two progress entries always count as one item with unchanged
 * content.
 */
package ru.brilaro.android.feature.tag_list.view

import androidx.recyclerview.widget.DiffUtil
import ru.brilaro.android.feature.tag_list.presentation.TagItem

internal class TagListItemDiffCallback: DiffUtil.ItemCallback<TagItem>() {

    override fun areItemsTheSame(oldItem: TagItem, newItem: TagItem): Boolean {
        // A mixed pair, one Tag and one Progress, is never the same item.
        return oldItem is TagItem.Tag && newItem is TagItem.Tag && oldItem.tag == newItem.tag
            || oldItem is TagItem.Progress && newItem is TagItem.Progress
    }

    override fun areContentsTheSame(oldItem: TagItem, newItem: TagItem): Boolean {
        return oldItem is TagItem.Tag && newItem is TagItem.Tag && oldItem == newItem
            || oldItem is TagItem.Progress && newItem is TagItem.Progress
    }
}
