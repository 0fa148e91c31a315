/*
 * Tells ListAdapter how to match ignore-rule rows between an old list and a new one. A row of one
 * kind never matches a row of another kind, because both the identity check and the content check
 * test the kind first.
 */
package ru.brilaro.android.feature.ignore_post_list.view.ignore_rule_item_list

import androidx.recyclerview.widget.DiffUtil

class IgnoreRuleItemListDiffCallback : DiffUtil.ItemCallback<IgnoreRuleItem>() {
    /**
     * Tags and keywords match by name, and users and communities match by id. For example,
     * User("a","x",5) and User("b","y",5) count as the same row.
     */
    override fun areItemsTheSame(oldItem: IgnoreRuleItem, newItem: IgnoreRuleItem): Boolean {
        return (oldItem is IgnoreRuleItem.Tag && newItem is IgnoreRuleItem.Tag && oldItem.name == newItem.name) ||
            (oldItem is IgnoreRuleItem.User && newItem is IgnoreRuleItem.User && oldItem.id == newItem.id) ||
            (oldItem is IgnoreRuleItem.Community && newItem is IgnoreRuleItem.Community && oldItem.id == newItem.id) ||
            (oldItem is IgnoreRuleItem.Keyword && newItem is IgnoreRuleItem.Keyword && oldItem.name == newItem.name) ||
            (oldItem is IgnoreRuleItem.DividerItem && newItem is IgnoreRuleItem.DividerItem)
    }

    /**
     * Uses data class equality, so a change to any field, such as a new avatar, rebinds the row.
     * Dividers are always equal.
     */
    override fun areContentsTheSame(oldItem: IgnoreRuleItem, newItem: IgnoreRuleItem): Boolean {
        return (oldItem is IgnoreRuleItem.Tag && newItem is IgnoreRuleItem.Tag && oldItem == newItem) ||
            (oldItem is IgnoreRuleItem.User && newItem is IgnoreRuleItem.User && oldItem == newItem) ||
            (oldItem is IgnoreRuleItem.Community && newItem is IgnoreRuleItem.Community && oldItem == newItem) ||
            (oldItem is IgnoreRuleItem.Keyword && newItem is IgnoreRuleItem.Keyword && oldItem == newItem) ||
            (oldItem is IgnoreRuleItem.DividerItem && newItem is IgnoreRuleItem.DividerItem)
    }
}
