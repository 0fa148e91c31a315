package ru.brilaro.android.screens.exp_onboarding

import androidx.recyclerview.widget.DiffUtil

/**
 * Tags are the same item when their names match (the name is the key of TagListItem).
 */
class TagListItemDiffCallback : DiffUtil.ItemCallback<TagListItem>() {

    override fun areItemsTheSame(oldItem: TagListItem, newItem: TagListItem): Boolean = oldItem.name == newItem.name

    override fun areContentsTheSame(oldItem: TagListItem, newItem: TagListItem): Boolean = oldItem == newItem
}
