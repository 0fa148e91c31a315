/*
 * Request body for listing a user's tag subscriptions, with an optional search_tag and type.
 */
package ru.brilaro.android.data.subscriptions.api.tag

data class TagSubscriptionsRequest(
    val user_id: Int,
    val search_tag: String?,
    val type: String?,
)
