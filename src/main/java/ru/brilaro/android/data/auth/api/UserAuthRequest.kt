/*
 * Pairs a non-null user name and password for an authentication request.
 */
package ru.brilaro.android.data.auth.api

data class UserAuthRequest(
    val user_name: String,
    val password: String
)
