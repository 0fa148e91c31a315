/*
 * Shows SearchListItem rows in a RecyclerView, with SearchListDiffCallback deciding updates when a
 * new list is submitted. There is one view type, and its value is the item_search layout id
 * itself. onCreateViewHolder inflates that id directly and hands the shared onItemClick callback
 * to each holder.
 */
package ru.brilaro.android.common.view.autocomplete_search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.R
import ru.brilaro.android.common.view.autocomplete_search.holder.SearchItemViewHolder

class SearchItemAdapter(private val onItemClick: (SearchListItem) -> Unit = {}) :
    ListAdapter<SearchListItem, RecyclerView.ViewHolder>(SearchListDiffCallback()) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates SearchItemViewHolder.
        val vh = (holder as SearchItemViewHolder)
        val item = getItem(position)
        vh.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(viewType, parent, false)
        return SearchItemViewHolder(containerView = view, onItemClick = onItemClick)
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_search
    }
}
