/*
 * Holds a user's id, name and avatar string, each of which may be null.
 */
package ru.brilaro.android.data.user

data class RawSubscriptionUser(
    val id: Int?,
    val name: String?,
    val avatar: String?
)
