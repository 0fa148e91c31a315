/*
 * The render-ready list screen. As the mapper builds it, at most one progress flag is true, and
 * items mix messages, notes and spinners.
 */
package ru.brilaro.android.feature.note_list.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

data class NoteListPresentationModel(
    val isLoadProgressVisible: Boolean,
    val isRefreshProgressVisible: Boolean,
    val isLoadNextPageProgressVisible: Boolean,
    val items: List<Any>,
    val isEmpty: Boolean,
) : UiModel
