/*
 * User actions from the note list screen: refresh, retry, opening a user, and a delete flow that
 * asks, cancels or confirms by user id.
 */
package ru.brilaro.android.feature.note_list.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class NoteListIntent : UiAction {
    object RefreshClick : NoteListIntent()
    object Retry : NoteListIntent()
    data class UserClick(val userName: String) : NoteListIntent()
    data class DeleteNoteClick(val userId: Int, val userName: String) : NoteListIntent()
    object Cancel : NoteListIntent()
    data class ConfirmDeleteNote(val userId: Int) : NoteListIntent()
}
