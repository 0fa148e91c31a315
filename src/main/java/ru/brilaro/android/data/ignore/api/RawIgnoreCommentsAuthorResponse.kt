/*
 * Holds an action string and an ignore id, and either may be null.
 */
package ru.brilaro.android.data.ignore.api

data class RawIgnoreCommentsAuthorResponse(
    val action: String?,
    val ignore_id: Int?,
)
