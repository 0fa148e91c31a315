/*
 * Holds one note by a user; only user_id is non-null, and date is an Int rather than a string.
 */
package ru.brilaro.android.data.user

data class RawNote(
    val user_id: Int,
    val user_name: String?,
    val avatar_url: String?,
    val profile_url: String?,
    val text: String?,
    val date: Int?
)
