/*
 * Pairs an action string with a subscribe_user_id, and either may be null.
 */
package ru.brilaro.android.data.user

data class RawSubscribeResultResponse(
    val action: String?,
    val subscribe_user_id: Int?
)
