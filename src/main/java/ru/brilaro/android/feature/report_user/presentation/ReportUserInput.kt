/*
 * Holds user actions from the report screen. Selection, ignore toggle and comment carry values
 * that match the ReportUserChange subtypes of the same purpose, while the submit and close clicks
 * carry no data.
 */
package ru.brilaro.android.feature.report_user.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class ReportUserInput : UiAction {

    data class ReportSelected(
        val reasonId: Int,
        val isNoteRequired: Boolean
    ) : ReportUserInput()

    data class IgnoreUserChange(
        val isIgnore: Boolean
    ) : ReportUserInput()

    data class CommentInput(
        val reportUserComment: String
    ) : ReportUserInput()

    object SubmitClick : ReportUserInput()
    object CloseClick : ReportUserInput()
}
