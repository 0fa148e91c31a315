/*
 * Wraps a list of tag subscriptions so they pass around as one value.
 */
package ru.brilaro.android.data.subscriptions.model

data class TagSubscriptionList(
    val tags: List<TagSubscription>
)
