/*
 * Diffs search suggestions: two rows are the same item only when scope, id and title all match,
 * and unchanged only when the whole items are equal.
 */
package ru.brilaro.android.common.view.autocomplete_search

import androidx.recyclerview.widget.DiffUtil

class SearchListDiffCallback : DiffUtil.ItemCallback<SearchListItem>() {

    override fun areItemsTheSame(oldItem: SearchListItem, newItem: SearchListItem): Boolean =
        oldItem.scope == newItem.scope && oldItem.id == newItem.id && oldItem.title == newItem.title

    override fun areContentsTheSame(oldItem: SearchListItem, newItem: SearchListItem): Boolean =
        oldItem == newItem
}
