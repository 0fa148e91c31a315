/*
 * One row of the list, either a subscribed user or a search result.
 */
package ru.brilaro.android.feature.subscription_user_list.presentation

data class SubscriptionUserItem(
    val id: Int,
    val name: String,
    val avatar: String,
    val isInSubs: Boolean,
    val isActionInProgress: Boolean,
)
