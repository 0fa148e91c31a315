/*
 * Password recovery body: the shared id, token and hash plus six required strings: user name,
 * email, phone, register id, confirm code and password.
 */
package ru.brilaro.android.data.auth

import ru.brilaro.android.data.BrilaroRequest

data class UserPasswordRecoveryRequest(
        override val id: String,
        override val token: String,
        override val hash: String,
        val user_name: String,
        val email: String,
        val phone: String,
        val register_id: String,
        val confirmCode: String,
        val password: String
) : BrilaroRequest()
