/*
 * Holds the list of subscribed tags, and a missing list stays null.
 */
package ru.brilaro.android.data.subscriptions.api.tag

data class RawTagSubscriptionsResponse(
    val tags: List<RawSubscriptionTag>?,
)
