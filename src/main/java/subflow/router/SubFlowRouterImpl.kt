/*
 * Forwards the posts sub-flow's back and community-open requests to the parent community flow
 * navigation.
 */
package subflow.router

import app.flow.community.CommunityFlowNavigation
import app.navigation.ScreenRouter

internal class SubFlowRouterImpl(
    private val parentRouter: CommunityFlowNavigation,
    private val subFlowRouter: ScreenRouter
) : CommunityPostsSubFlowRouter {

    override fun goBackToParent() {
        parentRouter.goBack()
    }

    override fun openCommunity(communityName: String, communityLinkName: String) {
        parentRouter.onCommunityOpened(communityName, communityLinkName)
    }

}
