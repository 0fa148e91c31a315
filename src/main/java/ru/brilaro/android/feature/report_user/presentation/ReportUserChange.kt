/*
 * Holds the state updates that ReportUserReducer applies, where each subtype changes specific
 * fields of ReportUserState.
 */
package ru.brilaro.android.feature.report_user.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.report.model.ReportReasonData

sealed class ReportUserChange : UiChange {
    data class CommentChange(
        val reportUserComment: String
    ) : ReportUserChange()

    data class IgnoreUserChange(
        val isIgnore: Boolean
    ) : ReportUserChange()

    /**
     * Carries no data: the reducer only sets isReportSuccess to true, and no change sets it back.
     */
    object ReportSuccessChange : ReportUserChange()

    /**
     * The reason id and its note requirement arrive together, so the state never pairs an id with
     * another reason's flag.
     */
    data class ReportSelected(
        val reasonId: Int,
        val isNoteRequired: Boolean
    ) : ReportUserChange()

    data class ReportReasonsLoaded(
        val reasons: ReportReasonData
    ) : ReportUserChange()

    data class ProgressVisibility(val isVisible: Boolean) : ReportUserChange()
}
