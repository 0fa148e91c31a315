/*
 * Wraps a single non-null username for a user-name check request.
 */
package ru.brilaro.android.data.auth.api

data class UserNameCheckRequest(
    val username: String
)
