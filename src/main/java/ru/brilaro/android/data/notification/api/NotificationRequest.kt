/*
 * Body for user.notification.set: the target user's id and an action string.
 */
package ru.brilaro.android.data.notification.api

data class NotificationRequest(
    val user_id: Int,
    val action: String,
)
