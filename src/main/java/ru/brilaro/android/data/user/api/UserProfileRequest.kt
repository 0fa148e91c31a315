/*
 * Pairs a required user name with an optional, nullable current user id.
 */
package ru.brilaro.android.data.user.api

data class UserProfileRequest(
    val user_name: String,
    val current_user_id: Int?,
)
