/*
 * Row data for one community in the list, built by the view state mapper from loaded community
 * data and the set of in-progress subscribes.
 */
package ru.brilaro.android.feature.community_list.presentation

data class CommunityListItem(
    val id: Int,
    val avatar: String,
    val name: String,
    val linkName: String,
    val subscribeCount: Int,
    val postCount: Int,
    val tagList: List<CommunityTagItem>,
    val isSubscribeInProcess: Boolean,
    val isSubscribed: Boolean,
)
