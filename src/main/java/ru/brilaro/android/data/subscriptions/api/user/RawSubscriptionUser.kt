/*
 * Holds one user entry as received, with every field nullable until mapped.
 */
package ru.brilaro.android.data.subscriptions.api.user

data class RawSubscriptionUser(
    val id: Int?,
    val name: String?,
    val avatar: String?,
    val is_permabanned: Boolean?,
    val ban_reason: String?
)
