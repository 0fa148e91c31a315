/*
 * Holds an is_available flag and a list of available usernames.
 */
package ru.brilaro.android.data.auth.api

data class AvailableUserNameResponse(
    val is_available: Boolean,
    val available_usernames: List<String>,
)
