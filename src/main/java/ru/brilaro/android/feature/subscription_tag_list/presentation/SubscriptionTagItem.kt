/*
 * Row model for one tag, marking subscription and pending-action status.
 */
package ru.brilaro.android.feature.subscription_tag_list.presentation

data class SubscriptionTagItem(
    val name: String,
    val isInSubs: Boolean,
    val isActionInProgress: Boolean,
)
