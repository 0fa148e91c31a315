/*
 * Carries a one-off note value that the view model posts to its event holder.
 */
package ru.brilaro.android.feature.write_note.presentation

import ru.brilaro.android.common.arch.presentation.ContentItem

sealed class WriteNoteEvent : ContentItem {

  data class NoteEvent(val note: String) : WriteNoteEvent()
}
