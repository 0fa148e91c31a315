/*
 * Wraps a single non-null RawUserProfile under the user field.
 */
package ru.brilaro.android.data.user.api

data class RawUserProfileResponse(
    val user: RawUserProfile
)
