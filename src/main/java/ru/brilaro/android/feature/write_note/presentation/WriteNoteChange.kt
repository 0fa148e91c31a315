/*
 * Defines the changes the reducer applies: toggling the progress flag and replacing the note text.
 */
package ru.brilaro.android.feature.write_note.presentation

import ru.brilaro.android.common.arch.presentation.UiChange

sealed class WriteNoteChange : UiChange {

  data class ProgressVisibility(val isLoading: Boolean) : WriteNoteChange()
  data class NoteQueryChanged(val noteQuery: String) : WriteNoteChange()
}
