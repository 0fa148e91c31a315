/*
 * Logout body: only the shared id, token and hash, with no extra fields.
 */
package ru.brilaro.android.data.auth

import ru.brilaro.android.data.BrilaroRequest

data class UserLogoutRequest(
        override val id: String,
        override val token: String,
        override val hash: String
) : BrilaroRequest()
