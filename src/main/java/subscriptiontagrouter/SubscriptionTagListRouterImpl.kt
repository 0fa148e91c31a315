/*
 * Serves the subscribed tag list screen by handing login and tag navigation to the ParentRouter
 * given at construction. It holds no state of its own.
 */
package subscriptiontagrouter

import parentrouter.ParentRouter
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

/**
 * Passes both calls straight to parentRouter without changing their arguments.
 */
class SubscriptionTagListRouterImpl constructor(private val parentRouter: ParentRouter): SubscriptionTagListRouter {
    override fun openAuth(analyticsInputData: AuthFlowInputData.AnalyticsInputData) {
        parentRouter.openAuth(analyticsInputData)
    }

    override fun navigateByTag(tag: String) {
        parentRouter.navigateByTag(tag)
    }
}
