/*
 * Asks for a user's subscriptions, with optional search_user and type values.
 */
package ru.brilaro.android.data.subscriptions.api.user

data class UserSubscriptionsRequest(
    val user_id: Int,
    val search_user: String?,
    val type: String?
)
