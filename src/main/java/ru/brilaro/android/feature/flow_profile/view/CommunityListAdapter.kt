/*
 * Shows community items in a RecyclerView with ListAdapter diffing. Every row is inflated from one
 * layout and shows an icon and a name, and a tap on a row passes the community's link to the
 * supplied callback, which by default does nothing.
 */
package ru.brilaro.android.feature.flow_profile.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.R
import ru.brilaro.android.feature.flow_profile.presentation.CommunityListItem
import ru.brilaro.android.feature.flow_profile.view.holder.CommunityViewHolder

internal class CommunityListAdapter(
    private val onCommunityClick: (String) -> Unit = {}
) : ListAdapter<CommunityListItem, RecyclerView.ViewHolder>(CommunityListDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType carries the layout id returned by getItemViewType, so no lookup from type to
        // layout is needed. The parent supplies layout params without the row being attached to
        // it.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)
        return CommunityViewHolder(itemView, onCommunityClick)
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_community_profile
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CommunityViewHolder).bind(getItem(position))
    }

}
