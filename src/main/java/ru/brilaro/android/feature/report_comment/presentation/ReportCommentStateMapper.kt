/*
 * Projects state into the presentation model: the first argument is true once any reason other
 * than None is chosen, and the second passes the success flag through unchanged.
 */
package ru.brilaro.android.feature.report_comment.presentation

import ru.brilaro.android.common.arch.presentation.UiMapper

class ReportCommentStateMapper : UiMapper<ReportCommentState, ReportCommentPresentationModel> {
    override fun map(state: ReportCommentState): ReportCommentPresentationModel {
        return ReportCommentPresentationModel(
            state.reportCommentType != ReportReason.None,
            state.isReportSuccess,
        )
    }
}
