/*
 * Wraps a nullable list of RawUser entries under the single users field.
 */
package ru.brilaro.android.data.user.api

data class RawUserListResponse(
    val users: List<RawUser>?
)
