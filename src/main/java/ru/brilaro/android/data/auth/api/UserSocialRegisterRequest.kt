/*
 * Holds a type, code and user name for a social registration request.
 */
package ru.brilaro.android.data.auth.api

data class UserSocialRegisterRequest(
    val type: String,
    val code: String,
    val user_name: String
)
