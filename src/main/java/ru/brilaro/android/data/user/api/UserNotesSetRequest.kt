/*
 * Bundles two nullable user ids with a required action and message string.
 */
package ru.brilaro.android.data.user.api

data class UserNotesSetRequest(
    val user_id: Int?,
    val note_user_id: Int?,
    val action: String,
    val message: String,
)
