package flow.communitylink

import ru.brilaro.android.feature.flow_auth.AuthFlowInputData.AnalyticsInputData

/**
 * Router of the subscribed communities list ([CommunityLinkRouterAdapter]).
 */
interface CommunityLinkRouter {

    fun openCommunity(communityLinkName: String)

    fun startAuth(analyticsInputData: AnalyticsInputData)
}
