/*
 * Holds a type and code for a social authentication request.
 */
package ru.brilaro.android.data.auth.api

data class UserSocialAuthRequest(
    val type: String,
    val code: String
)
