/*
 * One object serves three router contracts, so the flow, its comment list and its report screen
 * share the same main router and flow router.
 */
package mycommentsflow

import app.navigation.ReportCommentScreen
import app.navigation.ScreenRouter
import mainmenu.ReportCommentRouter
import report.router.ReportParentRouter
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import ru.brilaro.android.feature.main.router.MainRouter

/**
 * The my-comments flow's router. Reporting a comment is a screen of the flow (flowRouter) and
 * closing pops it; the header, posts and profiles go to the main router.
 */
class MyCommentsFlowRouterImpl(
    private val mainRouter: MainRouter,
    private val flowRouter: ScreenRouter,
) : MyCommentsFlowRouter, ReportCommentRouter, ReportParentRouter {

    /**
     * back leaves through the main router, whereas close pops only the flow's own top screen.
     */
    override fun back() {
        mainRouter.goBack()
    }

    override fun openAuth(analyticsInputData: AuthFlowInputData.AnalyticsInputData) {
        mainRouter.openLogin(analyticsInputData)
    }

    /**
     * Login requests from the report routers arrive here and in sendAnalytics, and each opens
     * login with the same data as openAuth.
     */
    override fun openAuthFlow(analyticsInputData: AuthFlowInputData.AnalyticsInputData) {
        mainRouter.openLogin(analyticsInputData)
    }

    override fun sendAnalytics(analyticsInputData: AuthFlowInputData.AnalyticsInputData) {
        mainRouter.openLogin(analyticsInputData)
    }

    override fun openMenu() {
        mainRouter.openUserMenuFlow()
    }

    override fun openNotifications() {
        mainRouter.openNotificationsFlow()
    }

    override fun openWritePost() {
        mainRouter.openWritePostFlow()
    }

    override fun close() {
        flowRouter.exit()
    }

    override fun openCommunity(communityId: Int) {
        mainRouter.openPostFlow(communityId)
    }

    /**
     * Pushes the report screen inside the flow, so close returns to the list.
     */
    override fun openComment(postId: Int, commentId: Int) {
        flowRouter.navigateTo(ReportCommentScreen(commentId, postId))
    }

    override fun openUserProfile(userName: String) {
        mainRouter.openProfileFlow(userName)
    }
}
