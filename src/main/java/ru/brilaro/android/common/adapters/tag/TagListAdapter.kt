/*
 * Shows a list of tag strings in a RecyclerView, diffing updates with TagListItemDiffCallback and
 * creating one TagViewHolder per row, which forwards taps on a row to onTagClick.
 */
package ru.brilaro.android.common.adapters.tag

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.R
import ru.brilaro.android.common.adapters.tag.holder.TagViewHolder

class TagListAdapter(private val onTagClick: (String) -> Unit = {}) :
    ListAdapter<String, RecyclerView.ViewHolder>(TagListItemDiffCallback()) {

    // The layout resource doubles as the view type.
    override fun getItemViewType(position: Int) = R.layout.item_post_tag

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds a TagViewHolder for every view type.
        val vh = holder as TagViewHolder
        val item = getItem(position)
        vh.bind(item)
    }

    // viewType is the layout id from getItemViewType, so it is inflated directly; attachToRoot is
    // false because RecyclerView attaches the row itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TagViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)!!, onTagClick)
}
