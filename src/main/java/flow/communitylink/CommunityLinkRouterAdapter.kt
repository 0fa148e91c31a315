/*
 * Adapts CommunityLinkRouter to ParentRouter by passing each call on unchanged, either opening a
 * community by its link name or starting auth with analytics data.
 */
package flow.communitylink

import parentrouter.ParentRouter
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData.AnalyticsInputData

internal class CommunityLinkRouterAdapter(
    private val parentRouter: ParentRouter,
) : CommunityLinkRouter {

    override fun openCommunity(communityLinkName: String) {
        parentRouter.openCommunity(communityLinkName)
    }

    override fun startAuth(analyticsInputData: AnalyticsInputData) {
        parentRouter.openAuth(analyticsInputData)
    }
}
