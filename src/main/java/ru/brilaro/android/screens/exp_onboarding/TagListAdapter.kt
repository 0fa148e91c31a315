/*
 * Shows TagListItem chips with a single view type. Each TagViewHolder is built with the click
 * callback given to the adapter and bound to the item at its position.
 */
package ru.brilaro.android.screens.exp_onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.R

class TagListAdapter(
    private val onItemClick: (TagListItem) -> Unit = {}
) : ListAdapter<TagListItem, RecyclerView.ViewHolder>(TagListItemDiffCallback()) {
    // The layout id doubles as the view type, so onCreateViewHolder can inflate it directly.
    override fun getItemViewType(position: Int): Int = R.layout.item_tag_chips

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TagViewHolder(
            LayoutInflater.from(parent.context).inflate(viewType, parent, false),
            onItemClick
        )
    }

    // The cast holds because onCreateViewHolder creates only TagViewHolder.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TagViewHolder).bind(getItem(position))
    }
}
