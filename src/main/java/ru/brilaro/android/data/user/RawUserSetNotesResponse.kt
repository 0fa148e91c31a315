/*
 * Holds the server's reply to a note change; both fields may be null.
 */
package ru.brilaro.android.data.user

data class RawUserSetNotesResponse(
    val action: String?,
    val note_user_id: Int?,
)
