/*
 * Row data for a community team member, including the role label text.
 */
package ru.brilaro.android.feature.flow_community.presentation

data class TeamUserListItem(
    val userId: Int,
    val name: String,
    val avatar: String,
    val role: String,
)
