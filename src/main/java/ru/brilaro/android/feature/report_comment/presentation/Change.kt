/*
 * State updates the view model emits from actions; the reducer applies each one to the
 * report-comment state.
 */
package ru.brilaro.android.feature.report_comment.presentation

import ru.brilaro.android.common.arch.presentation.UiChange

sealed class Change : UiChange {

    data class ReportSelected(val reportCommentType: ReportReason) : Change()

    data class CommentChange(val reportComment: String) : Change()
}
