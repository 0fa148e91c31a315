/*
 * Login body for user.auth: the shared id, token and hash plus user name and password.
 */
package ru.brilaro.android.data.auth

import ru.brilaro.android.data.BrilaroRequest

data class UserAuthRequest(
        override val id: String,
        override val token: String,
        override val hash: String,
        val user_name: String,
        val password: String
) : BrilaroRequest()
