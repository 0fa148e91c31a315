/*
 * Carries one note's raw fields, each nullable so absent values stay null.
 */
package ru.brilaro.android.data.user.api

data class RawNote(
    val user_id: Int?,
    val user_name: String?,
    val avatar_url: String?,
    val profile_url: String?,
    val text: String?,
    val date: Long?
)
