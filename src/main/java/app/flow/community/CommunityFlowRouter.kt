/*
 * Splits community-flow navigation between two routers. Going back and opening a community's posts
 * stay inside the flow through flowRouter. Leaving the flow, login and post writing go to the
 * parent MainRouter. The lifecycle callbacks and onCommunityOpened do nothing.
 */
package app.flow.community

import app.navigation.CommunityPostsSubFlowScreen
import app.navigation.ScreenRouter
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import ru.brilaro.android.feature.main.router.MainRouter

class CommunityFlowRouter(
    private val parentRouter: MainRouter,
    private val flowRouter: ScreenRouter,
) : CommunityFlowNavigation {

    override fun onCreated() {}

    override fun onResumed() {}

    override fun goBack() {
        flowRouter.exit()
    }

    override fun goBackToParent() {
        parentRouter.goBack()
    }

    override fun openAuth(analyticsInputData: AuthFlowInputData.AnalyticsInputData) {
        parentRouter.openLogin(analyticsInputData)
    }

    override fun onCommunityOpened(
        communityName: String,
        communityLinkName: String,
    ) {
    }

    /**
     * The link name is ignored, so a click on any community opens the same post-writing flow.
     */
    override fun onCommunityClick(communityLinkName: String) {
        parentRouter.openWritePostFlow()
    }

    override fun openCommunityPosts(
        communityLinkName: String,
        communityName: String,
    ) {
        flowRouter.navigateTo(CommunityPostsSubFlowScreen(communityLinkName, communityName))
    }
}
