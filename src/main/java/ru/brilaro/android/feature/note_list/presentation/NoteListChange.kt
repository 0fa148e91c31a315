/*
 * State changes the reducer applies. A loaded page carries its page number so page 0 can replace
 * the list while later pages append. Deletes are keyed by user id, and the four objects only set
 * the load state.
 */
package ru.brilaro.android.feature.note_list.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.user.model.NotesResponse

sealed class NoteListChange : UiChange {
    data class NotePageLoaded(val data: NotesResponse, val page: Int) : NoteListChange()
    data class NoteDeleteSuccess(val userId: Int) : NoteListChange()
    object LoadNextPage : NoteListChange()
    object Load : NoteListChange()
    object Refresh : NoteListChange()
    object Reset : NoteListChange()
}
