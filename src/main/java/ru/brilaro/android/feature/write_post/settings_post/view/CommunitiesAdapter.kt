/*
 * Shows a list of CommunityItem entries in a RecyclerView, with real communities as clickable rows
 * and the empty variant as a stub row. Each item's subclass picks a layout resource, and that
 * resource id is also the view type. onCreateViewHolder inflates that layout and picks the
 * matching holder, and onBindViewHolder passes the item to it. ListAdapter diffs each submitted
 * list with CommunityListItemDiffCallback.
 */
package ru.brilaro.android.feature.write_post.settings_post.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.R
import ru.brilaro.android.feature.write_post.settings_post.presentation.CommunityItem
import ru.brilaro.android.feature.write_post.settings_post.view.holder.CommunityViewHolder
import ru.brilaro.android.feature.write_post.settings_post.view.holder.ProgressViewHolder

internal class CommunitiesAdapter(
    private val onItemClick: (CommunityItem.Community) -> Unit = {}
) : ListAdapter<CommunityItem, RecyclerView.ViewHolder>(CommunityListItemDiffCallback()) {


    // Returning the layout id as the view type lets onCreateViewHolder inflate it directly, with
    // no separate mapping table.
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is CommunityItem.Community -> R.layout.item_community_new
            is CommunityItem.EmptyCommunity -> R.layout.item_holders_stub
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        // The casts hold because getItemViewType and onCreateViewHolder pair each subclass with
        // its own holder type.
        when (data) {
            is CommunityItem.Community -> {
                (holder as CommunityViewHolder).bind(data)
            }
            is CommunityItem.EmptyCommunity -> {
                (holder as ProgressViewHolder).bind(data)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return if (viewType == R.layout.item_community_new) {
            CommunityViewHolder(view, onItemClick)
        } else {
            ProgressViewHolder(view)
        }
    }
}
