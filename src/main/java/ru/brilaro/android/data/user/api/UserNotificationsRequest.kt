/*
 * Groups two required user ids with a required, non-null boolean is_notify flag.
 */
package ru.brilaro.android.data.user.api

data class UserNotificationsRequest(
    val user_id: Int,
    val subs_user_id: Int,
    val is_notify: Boolean,
)
