/*
 * Carries the action string and target user id returned by a subscribe call.
 */
package ru.brilaro.android.data.subscriptions.api.user

data class RawUserSubscribeResultResponse(
    val action: String?,
    val subscribe_user_id: Int?
)
