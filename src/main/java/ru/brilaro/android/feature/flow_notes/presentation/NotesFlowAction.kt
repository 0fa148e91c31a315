/*
 * Actions the notes flow screen sends to its view model, each one handled in processAction by a
 * router call.
 */
package ru.brilaro.android.feature.flow_notes.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class NotesFlowAction : UiAction {
    object Close : NotesFlowAction()

    object OpenAuth : NotesFlowAction()

    object OpenSettings : NotesFlowAction()

    object OpenProfile : NotesFlowAction()

    object OpenCreate : NotesFlowAction()
}
