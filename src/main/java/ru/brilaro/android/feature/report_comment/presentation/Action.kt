/*
 * User intents for the report-comment screen; ReportSelected and CommentInput carry data, while
 * Close, ReportComment and Exit are plain singletons.
 */
package ru.brilaro.android.feature.report_comment.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class Action : UiAction {

    object Close : Action()

    data class ReportSelected(val reportCommentType: ReportReason) : Action()

    data class CommentInput(val reportComment: String) : Action()

    object ReportComment : Action()

    object Exit : Action()
}
