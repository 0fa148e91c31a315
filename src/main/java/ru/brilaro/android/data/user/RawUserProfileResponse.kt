/*
 * Wraps the single user profile object returned by the profile endpoint.
 */
package ru.brilaro.android.data.user

data class RawUserProfileResponse(
    val user: RawUserProfile
)
