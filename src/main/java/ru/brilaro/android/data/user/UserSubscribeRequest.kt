/*
 * Request payload pairing a user id, an optional target user id and an action string.
 */
package ru.brilaro.android.data.user

import ru.brilaro.android.data.BrilaroRequest

data class UserSubscribeRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val user_id: Int,
    val subscribe_user_id: Int?,
    val action: String
): BrilaroRequest()
