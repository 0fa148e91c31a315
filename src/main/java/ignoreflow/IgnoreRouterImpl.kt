/*
 * Uses two routers: mainRouter for destinations outside the flow, flowRouter for the screens
 * stacked inside it. The search list round trip spans two calls: showSearchList registers a
 * listener under a key and opens the list, then sendResult delivers under that key and closes it.
 */
package ignoreflow

import app.navigation.IgnoreFlowScreen
import app.navigation.ScreenRouter
import com.github.terrakok.cicerone.ResultListener
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import ru.brilaro.android.feature.main.router.MainRouter
import ru.brilaro.android.feature.search_list.SearchListType

/**
 * The ignore flow's router. The rule editor and search lists are screens of the flow
 * (flowRouter); leaving it, the header and the links of its lists go to the main router.
 */
class IgnoreRouterImpl(
    private val mainRouter: MainRouter,
    private val flowRouter: ScreenRouter,
) : IgnoreRouter {

    /**
     * Leaves the whole flow through the main router, whereas goBack only pops the flow's top
     * screen.
     */
    override fun back() {
        mainRouter.goBack()
    }

    override fun toAuth(analyticsInputData: AuthFlowInputData.AnalyticsInputData) {
        mainRouter.openLogin(analyticsInputData)
    }

    override fun toMenu() {
        mainRouter.openUserMenuFlow()
    }

    override fun toNotifications() {
        mainRouter.openNotificationsFlow()
    }

    override fun toWritePost() {
        mainRouter.openWritePostFlow()
    }

    override fun openUser(userName: String) {
        mainRouter.openProfileFlow(userName)
    }

    override fun openCommunity(communityLinkName: String) {
        mainRouter.openCommunityFlow(communityLinkName)
    }

    override fun openTag(tag: String) {
        mainRouter.openTagsFlow()
    }

    override fun openRuleEditor(ruleId: Int) {
        flowRouter.navigateTo(IgnoreFlowScreen.IgnoreSettingsScreen(ruleId))
    }

    /**
     * The result goes out before exit, so the listener set in showSearchList receives it as the
     * search list is popped.
     */
    override fun sendResult(resultKey: String, result: Any) {
        flowRouter.sendResult(resultKey, result)
        flowRouter.exit()
    }

    override fun goBack() {
        flowRouter.exit()
    }

    override fun showSearchList(
        resultKey: String,
        searchListType: SearchListType,
        resultListener: ResultListener,
    ) {
        // The listener must be set before navigating so it is in place when the list answers; the
        // same key goes into the screen so the list replies under it.
        flowRouter.setResultListener(resultKey, resultListener)
        flowRouter.navigateTo(IgnoreFlowScreen.IgnoreSearchListScreen(resultKey, searchListType))
    }
}
