/*
 * Builds the report feature's objects; the presenter factory returns a new OrderedSparseStore of
 * comments rather than a presenter type.
 */
package app.di.report

import report.CommentRouter
import report.router.ReportParentRouter
import report.ReportRouterImpl
import ru.brilaro.android.data.comment.model.Comment
import util.orderedstore.OrderedSparseStore

class ReportModule {

    fun createReportPresenter() = OrderedSparseStore<Comment>()

    fun createReportRouter(parentRouter: ReportParentRouter): CommentRouter =
        ReportRouterImpl(parentRouter)

}
