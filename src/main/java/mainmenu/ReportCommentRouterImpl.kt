package mainmenu

import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import ru.brilaro.android.feature.main.router.MainRouter

/**
 * Routes the report-comment screen of a flow that has only the main router to hand.
 */
class ReportCommentRouterImpl(private val mainRouter: MainRouter) : ReportCommentRouter {

    override fun openAuthFlow(analyticsInputData: AuthFlowInputData.AnalyticsInputData) {
        mainRouter.openLogin(analyticsInputData)
    }

    override fun close() {
        mainRouter.goBack()
    }
}
