/*
 * Carries a non-null user id and type string for a logout request.
 */
package ru.brilaro.android.data.auth.api

class UserLogoutRequest(
    val user_id: Int,
    val type: String
)
