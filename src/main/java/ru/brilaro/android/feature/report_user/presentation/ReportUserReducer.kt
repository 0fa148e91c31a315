/*
 * Builds a new ReportUserState from the current one and a single change. Each branch returns a
 * copy with only the named fields replaced and leaves every other field as it was.
 */
package ru.brilaro.android.feature.report_user.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

class ReportUserReducer : Reducer<UIState, UiChange> {
    /**
     * Both arguments are cast, so a state or change of another type throws ClassCastException.
     */
    override fun reduce(state: UIState, change: UiChange): UIState =
        reduce(state = state as ReportUserState, change = change as ReportUserChange)


    /**
     * Used as an expression over a sealed class, the when must cover every subtype, so adding a
     * ReportUserChange without a branch fails to compile.
     */
    fun reduce(state: ReportUserState, change: ReportUserChange): ReportUserState =
        when (change) {
            is ReportUserChange.CommentChange ->
                state.copy(reportUserComment = change.reportUserComment)
            is ReportUserChange.IgnoreUserChange ->
                state.copy(isIgnoreUser = change.isIgnore)
            is ReportUserChange.ProgressVisibility ->
                state.copy(isProgressVisible = change.isVisible)
            // Matched by identity because it is an object, not a data class.
            ReportUserChange.ReportSuccessChange ->
                state.copy(isReportSuccess = true)
            is ReportUserChange.ReportSelected ->
                state.copy(
                    isNoteRequired = change.isNoteRequired,
                    selectedReasonId = change.reasonId
                )
            is ReportUserChange.ReportReasonsLoaded ->
                state.copy(reasonsData = change.reasons)
        }
}
