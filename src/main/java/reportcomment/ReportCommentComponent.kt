/*
 * Graph of the comment report screen. Built from ReportCommentInputData by Factory or
 * ComponentProvider, the component injects ReportCommentFragment.
 */
package reportcomment

import ru.brilaro.android.feature.report_comment.ReportCommentFragment
import ru.brilaro.android.feature.report_comment.ReportCommentInputData

interface ReportCommentComponent {
    fun inject(target: ReportCommentFragment)

    interface Factory {
        fun create(inputData: ReportCommentInputData): ReportCommentComponent
    }

    interface ComponentProvider {
        fun provideReportCommentComponent(inputData: ReportCommentInputData): ReportCommentComponent
    }
}
