/*
 * Pure step from current state and a change to the next state; each change replaces exactly one
 * field via copy, and isReportSuccess is never touched here.
 */
package ru.brilaro.android.feature.report_comment.presentation

import ru.brilaro.android.common.arch.presentation.Reducer

class ReportCommentReducer : Reducer<ReportCommentState, Change> {
    override fun reduce(state: ReportCommentState, change: Change): ReportCommentState {
        // Exhaustive over the sealed Change, so a new subclass must be handled here before this
        // compiles.
        return when (change) {
            is Change.ReportSelected -> {
                state.copy(reportCommentType = change.reportCommentType)
            }
            is Change.CommentChange -> {
                state.copy(reportComment = change.reportComment)
            }
        }
    }
}
