package parentrouter

import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import ru.brilaro.android.feature.main.router.MainRouter

/**
 * The subscriptions flow's router. Its lists are the flow's own pages; everything they and the
 * header open is a flow of the main router.
 */
class SubscriptionsFlowRouter(private val mainRouter: MainRouter) : ParentRouter {

    override fun openMenu() {
        mainRouter.openUserMenuFlow()
    }

    override fun openAuth(inputData: AuthFlowInputData.AnalyticsInputData) {
        mainRouter.openLogin(inputData)
    }

    override fun openSettings() {
        mainRouter.openWritePostFlow()
    }

    override fun navigateBack() {
        mainRouter.goBack()
    }

    override fun retry() {
        mainRouter.openNotificationsFlow()
    }

    override fun openCommunity(communityLinkName: String) {
        mainRouter.openCommunityFlow(communityLinkName)
    }

    override fun navigateByTag(tag: String) {
        mainRouter.openTagsFlow()
    }

    override fun openPublication(publicationId: String) {
        mainRouter.openProfileFlow(publicationId)
    }
}
