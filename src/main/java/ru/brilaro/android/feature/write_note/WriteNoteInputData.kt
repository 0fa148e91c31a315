package ru.brilaro.android.feature.write_note

/**
 * Carries the user id and note text into the note editor through a Bundle.
 */
data class WriteNoteInputData(
    val userId: Int,
    val note: String
)
