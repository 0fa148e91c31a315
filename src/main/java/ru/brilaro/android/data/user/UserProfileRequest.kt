/*
 * Requests a profile by user name, also sending current_user_id alongside id, token and hash.
 */
package ru.brilaro.android.data.user

import ru.brilaro.android.data.BrilaroRequest

data class UserProfileRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val user_name: String,
    val current_user_id: Int
) : BrilaroRequest()
