/*
 * One list row, built by the mapper from a subscription or a search result.
 */
package ru.brilaro.android.feature.subscription_community_list.presentation

data class SubscriptionCommunityItem(
    val id: Int,
    val name: String,
    val avatar: String,
    val linkName: String,
    val isInSubs: Boolean,
    val isActionInProgress: Boolean,
)
