/*
 * Holds the name of one subscribed tag as parsed, and the name may be null.
 */
package ru.brilaro.android.data.subscriptions.api.tag

data class RawSubscriptionTag(
    val name: String?,
)
