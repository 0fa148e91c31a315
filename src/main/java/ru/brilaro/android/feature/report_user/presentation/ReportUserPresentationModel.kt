/*
 * Holds the view-ready data produced by ReportUserMapper: submit enabled state, success and
 * progress flags, and the reason items to list.
 */
package ru.brilaro.android.feature.report_user.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

data class ReportUserPresentationModel(
    val isSubmitButtonEnabled: Boolean,
    val isReportSuccess: Boolean,
    val isProgressVisible: Boolean,
    val reasons: List<ReportReasonItem>
) : UiModel
