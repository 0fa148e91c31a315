/*
 * Folds each change into a new state by copying the old one and replacing one field, so the other
 * field survives.
 */
package ru.brilaro.android.feature.write_note.presentation

import ru.brilaro.android.common.arch.presentation.Reducer

class WriteNoteReducer : Reducer<WriteNoteState, WriteNoteChange> {

  override fun reduce(state: WriteNoteState, change: WriteNoteChange): WriteNoteState =
    when (change) {
      is WriteNoteChange.ProgressVisibility -> state.copy(isProgressVisible = change.isLoading)
      is WriteNoteChange.NoteQueryChanged -> state.copy(note = change.noteQuery)
    }
}
