/*
 * A one-off event asking the view to confirm deleting the note of a given user.
 */
package ru.brilaro.android.feature.note_list.presentation

import ru.brilaro.android.common.arch.presentation.ContentItem

sealed class NoteListEffect : ContentItem {
    data class ShowDeleteNoteDialog(val userId: Int, val userName: String) : NoteListEffect()
}
