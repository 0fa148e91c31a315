/*
 * Passes each report-screen navigation call unchanged, with the same arguments, to the wrapped
 * AnswersListRouter.
 */
package search.router

import report.router.ReportParentRouter
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

class SearchFlowRouter(
    private val parentRouter: AnswersListRouter
) : ReportParentRouter {

    override fun sendAnalytics(analyticsInputData: AuthFlowInputData.AnalyticsInputData) = parentRouter.sendAnalytics(analyticsInputData)

    override fun openCommunity(communityId: Int) {
        parentRouter.openCommunity(communityId)
    }

    override fun openComment(postId: Int, commentId: Int) {
        parentRouter.openComment(postId, commentId)
    }

    override fun openUserProfile(userName: String) {
        parentRouter.openUserProfile(userName)
    }
}
