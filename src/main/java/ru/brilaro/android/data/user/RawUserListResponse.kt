/*
 * Wraps a list of RawUser; unlike the other types here, that list is declared non-null.
 */
package ru.brilaro.android.data.user

data class RawUserListResponse(
    val users: List<RawUser>
)
