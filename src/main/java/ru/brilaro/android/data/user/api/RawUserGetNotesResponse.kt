/*
 * Pairs a nullable total_notes count with a nullable list of RawNote entries.
 */
package ru.brilaro.android.data.user.api

data class RawUserGetNotesResponse(
    val total_notes: Int?,
    val notes: List<RawNote>?
)
