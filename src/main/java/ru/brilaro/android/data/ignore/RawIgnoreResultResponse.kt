/*
 * Pairs a nullable action string with a nullable ignored user id.
 */
package ru.brilaro.android.data.ignore

data class RawIgnoreResultResponse(
    val action: String?,
    val ignore_user_id: Int?
)
