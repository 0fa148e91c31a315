/*
 * Wraps a list of community subscriptions so they pass around as one value.
 */
package ru.brilaro.android.data.subscriptions.model

data class CommunitySubscriptionList(
    val communities: List<CommunitySubscription>
)
