package subscriptiontagrouter

import parentrouter.ParentRouter
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

/**
 * Passes both calls straight to parentRouter without changing their arguments.
 */
class AuthFlowRouterImpl constructor(private val parentRouter: ParentRouter): AuthFlowRouter {
    override fun sendAnalytics(analyticsInputData: AuthFlowInputData.AnalyticsInputData) {
        parentRouter.openAuth(analyticsInputData)
    }

    override fun navigateByTag(tag: String) {
        parentRouter.navigateByTag(tag)
    }
}
