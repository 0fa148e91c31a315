package ru.brilaro.android.feature.flow_community.view

import androidx.recyclerview.widget.DiffUtil
import ru.brilaro.android.feature.flow_community.presentation.TeamUserListItem

/**
 * Team rows are the same row when they carry the same user id and role.
 */
internal class TeamUserListDiffCallback : DiffUtil.ItemCallback<TeamUserListItem>() {

    override fun areItemsTheSame(oldItem: TeamUserListItem, newItem: TeamUserListItem): Boolean =
        oldItem.userId == newItem.userId && oldItem.role == newItem.role

    override fun areContentsTheSame(oldItem: TeamUserListItem, newItem: TeamUserListItem): Boolean =
        oldItem == newItem
}
