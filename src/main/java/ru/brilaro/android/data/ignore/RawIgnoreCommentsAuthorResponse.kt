/*
 * Pairs a nullable action string with a nullable ignore id.
 */
package ru.brilaro.android.data.ignore

data class RawIgnoreCommentsAuthorResponse(
    val action: String?,
    val ignore_id: Int?
)
