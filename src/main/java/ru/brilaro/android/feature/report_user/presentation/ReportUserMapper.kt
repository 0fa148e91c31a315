/*
 * Turns ReportUserState into the ReportUserPresentationModel the view draws, converting each
 * loaded reason into a ReportReasonItem.
 */
package ru.brilaro.android.feature.report_user.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper

class ReportUserMapper : UiMapper<UIState, UiModel> {

    /**
     * Casts the generic state, so passing any other UIState throws ClassCastException.
     */
    override fun map(state: UIState): UiModel = map(state as ReportUserState)
    /**
     * With EMPTY's selectedReasonId of -1, submit starts disabled, and a reason whose id is 0
     * would also leave it disabled.
     */
    fun map(state: ReportUserState): ReportUserPresentationModel = ReportUserPresentationModel(
        // submit is enabled once a reason has been selected
        isSubmitButtonEnabled = state.selectedReasonId > 0,
        isReportSuccess = state.isReportSuccess,
        isProgressVisible = state.isProgressVisible,
        reasons = state.reasonsData.reasons.map { ReportReasonItem.fromReason(it) }
    )
}
