/*
 * Carries a total_notes count beside a nullable list of RawNote, and nothing here ties that count
 * to the list's size.
 */
package ru.brilaro.android.data.user

data class RawUserGetNotesResponse(
    val total_notes: Int?,
    val notes: List<RawNote>?
)
