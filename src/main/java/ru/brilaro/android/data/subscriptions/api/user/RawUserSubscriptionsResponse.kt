/*
 * Holds the user list from a subscriptions response, which may be null.
 */
package ru.brilaro.android.data.subscriptions.api.user

data class RawUserSubscriptionsResponse(
    val users: List<RawSubscriptionUser>?
)
