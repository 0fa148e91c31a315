/*
 * Holds what the view renders: whether progress shows and the current note text.
 */
package ru.brilaro.android.feature.write_note.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

data class WriteNotePresentationModel(
  val isProgressVisible: Boolean,
  val note: String
) : UiModel
