/*
 * Holds one community record as parsed from a response, and every field may be null.
 */
package ru.brilaro.android.data.subscriptions.api.community

data class RawSubscriptionCommunity(
    val id: Int?,
    val name: String?,
    val avatar: String?,
    val link_name: Boolean?,
)
