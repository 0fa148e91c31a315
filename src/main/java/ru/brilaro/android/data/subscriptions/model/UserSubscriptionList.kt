/*
 * Wraps a list of user subscriptions so they pass around as one value.
 */
package ru.brilaro.android.data.subscriptions.model

data class UserSubscriptionList(
    val users: List<UserSubscription>
)
