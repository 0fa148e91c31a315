/*
 * Forwards each CommentRouter call to one ReportParentRouter call with the same arguments:
 * openAuth to sendAnalytics, openPost to openCommunity, openProfile to openUserProfile, and report
 * to openComment with userId then commentId.
 */
package report

import report.router.ReportParentRouter
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

/**
 * Carries a comment list's routes to the screen that holds it.
 */
class ReportRouterImpl(private val parentRouter: ReportParentRouter) : CommentRouter {

    override fun openAuth(analyticsInputData: AuthFlowInputData.AnalyticsInputData) {
        parentRouter.sendAnalytics(analyticsInputData)
    }

    override fun openPost(postId: Int) {
        parentRouter.openCommunity(postId)
    }

    override fun openProfile(userName: String) {
        parentRouter.openUserProfile(userName)
    }

    override fun report(userId: Int, commentId: Int) {
        parentRouter.openComment(userId, commentId)
    }
}
