/*
 * Holds the action, note text and note user id, all nullable.
 */
package ru.brilaro.android.data.user.api

data class RawUserSetNotesResponse(
    val action: String?,
    val note: String?,
    val note_user_id: Int?
)
