/*
 * Defines the inputs the view model processes: edited note text, a save request, and closing.
 */
package ru.brilaro.android.feature.write_note.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class WriteNoteAction : UiAction {

  data class NoteQueryChanged(val noteQuery: String) : WriteNoteAction()

  object Save : WriteNoteAction()
  object Close : WriteNoteAction()
}
