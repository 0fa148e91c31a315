package subscriptiontagrouter

import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

/**
 * Router of the subscribed tags list ([SubscriptionTagListRouterImpl]).
 */
interface SubscriptionTagListRouter {

    fun openAuth(analyticsInputData: AuthFlowInputData.AnalyticsInputData)

    fun navigateByTag(tag: String)
}
