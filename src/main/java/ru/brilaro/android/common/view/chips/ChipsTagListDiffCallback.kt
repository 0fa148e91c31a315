/*
 * Tells ListAdapter how to match chip entries between list updates: tags match by their text, and
 * the add-tag entry always matches itself.
 */
package ru.brilaro.android.common.view.chips

import androidx.recyclerview.widget.DiffUtil

class ChipsTagListDiffCallback : DiffUtil.ItemCallback<ChipsTagItem>() {

    override fun areItemsTheSame(oldItem: ChipsTagItem, newItem: ChipsTagItem): Boolean =
        (oldItem is ChipsTagItem.TagItem &&
            newItem is ChipsTagItem.TagItem &&
            oldItem.tag == newItem.tag) ||
            (oldItem is ChipsTagItem.TagInputItem && newItem is ChipsTagItem.TagInputItem)

    /**
     * TagItem equality compares only tag, so for tags this gives the same answer as
     * areItemsTheSame; for example, going from [a, input] to [a, b, input] keeps a and input and
     * inserts b.
     */
    override fun areContentsTheSame(oldItem: ChipsTagItem, newItem: ChipsTagItem): Boolean =
        (oldItem is ChipsTagItem.TagItem && newItem is ChipsTagItem.TagItem && oldItem == newItem) ||
            (oldItem is ChipsTagItem.TagInputItem && newItem is ChipsTagItem.TagInputItem)
}
