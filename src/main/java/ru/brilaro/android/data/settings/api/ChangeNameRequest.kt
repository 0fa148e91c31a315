/*
 * Name-change payload carrying the user id, a password and the new username.
 */
package ru.brilaro.android.data.settings.api

data class ChangeNameRequest(
    val user_id: Int,
    val password: String,
    val new_username: String,
)
