/*
 * One row of the note list as the screen shows it, copied from state.
 */
package ru.brilaro.android.feature.note_list.presentation

data class NoteItem(
    val note: String,
    val date: String,
    val userId: Int,
    val userName: String,
    val userAvatar: String,
)
