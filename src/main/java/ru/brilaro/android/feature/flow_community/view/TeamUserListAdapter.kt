/*
 * Shows TeamUserListItem rows in a RecyclerView. TeamUserListDiffCallback decides which rows
 * change when a new list is submitted. Each row is inflated from one layout into a
 * TeamUserViewHolder, which keeps the click callback and is rebound with an item for each
 * position.
 */
package ru.brilaro.android.feature.flow_community.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.R
import ru.brilaro.android.feature.flow_community.presentation.TeamUserListItem
import ru.brilaro.android.feature.flow_community.view.holder.TeamUserViewHolder

internal class TeamUserListAdapter(
    private val onUserItemClick: (TeamUserListItem) -> Unit = {}
) : ListAdapter<TeamUserListItem, RecyclerView.ViewHolder>(TeamUserListDiffCallback()) {

    // The view type is the layout id itself, so onCreateViewHolder passes viewType straight to
    // inflate.
    override fun getItemViewType(position: Int): Int = R.layout.item_team_user_new

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TeamUserViewHolder(
            LayoutInflater.from(parent.context).inflate(viewType, parent, false)!!,
            onUserItemClick
        )

    // The cast holds because this adapter creates no holder type other than TeamUserViewHolder.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TeamUserViewHolder).bind(getItem(position))
    }
}
