/*
 * Implements AuthFlowNavigator and ReportParentRouter in one object, mapping auth, community,
 * profile and report actions onto MainRouter flows and onto a ScreenRouter.
 */
package authflow

import app.navigation.ReportCommentScreen
import app.navigation.ScreenRouter
import report.router.ReportParentRouter
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import ru.brilaro.android.feature.main.router.MainRouter

/**
 * Each action is forwarded to the parent router; only the report form of a comment is a screen
 * of the post flow (flowRouter).
 */
class AuthFlowRouterImpl(
    private val parentRouter: MainRouter,
    private val flowRouter: ScreenRouter
) : AuthFlowNavigator, ReportParentRouter {
    override fun openAuth(inputData: AuthFlowInputData.AnalyticsInputData) {
        parentRouter.openLogin(inputData)
    }

    override fun goBack() {
        parentRouter.goBack()
    }

    override fun openCommunity(communityLink: String) {
        parentRouter.openCommunityFlow(communityLink)
    }

    /**
     * Does the same as openAuth: the analytics data goes to openLogin.
     */
    override fun sendAnalytics(analyticsInputData: AuthFlowInputData.AnalyticsInputData) {
        parentRouter.openLogin(analyticsInputData)
    }

    /**
     * The Int overload opens the post flow with the id, while the String overload opens the
     * community flow by link.
     */
    override fun openCommunity(communityId: Int) {
        parentRouter.openPostFlow(communityId)
    }

    override fun openComment(postId: Int, commentId: Int) {
        // ReportCommentScreen takes commentId first and postId second, the reverse of this
        // method's parameters.
        flowRouter.navigateTo(ReportCommentScreen(commentId, postId))
    }

    override fun openUserProfile(userName: String) {
        parentRouter.openProfileFlow(userName)
    }
}
