/*
 * Diffs string tags: a tag's text is both its identity and its whole content, so both checks use
 * plain equality.
 */
package ru.brilaro.android.common.adapters.tag

import androidx.recyclerview.widget.DiffUtil

class TagListItemDiffCallback : DiffUtil.ItemCallback<String>() {

    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
}
