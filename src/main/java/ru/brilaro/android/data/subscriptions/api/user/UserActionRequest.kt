/*
 * Names the acting user, an optional target user and the action string.
 */
package ru.brilaro.android.data.subscriptions.api.user

data class UserActionRequest(
    val user_id: Int,
    val subscribe_user_id: Int?,
    val action: String
)
