/*
 * Turns reducer state into the presentation model by copying its progress flag and note text
 * unchanged.
 */
package ru.brilaro.android.feature.write_note.presentation

import ru.brilaro.android.common.arch.presentation.UiMapper

class WriteNoteMapper : UiMapper<WriteNoteState, WriteNotePresentationModel> {

  override fun map(state: WriteNoteState): WriteNotePresentationModel =
    WriteNotePresentationModel(
      state.isProgressVisible,
      state.note
    )
}
