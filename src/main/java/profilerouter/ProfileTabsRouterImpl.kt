/*
 * Routes the profile flow: screens inside the flow go on flowRouter's stack, and the header's
 * global destinations go to mainRouter. The filter and search-list screens return a value. The
 * caller's listener is registered under resultKey before navigating, and the opened screen reports
 * back through sendResult with the same key.
 */
package profilerouter

import app.navigation.PostFeedScreen
import app.navigation.ProfileFlowScreen
import app.navigation.ScreenRouter
import app.router.searchresult.ProfileMenuRouter
import com.github.terrakok.cicerone.ResultListener
import ru.brilaro.android.feature.filter.presentation.FilterData
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import ru.brilaro.android.feature.main.router.MainRouter
import ru.brilaro.android.feature.search_list.SearchListType

/**
 * The profile flow's router. Report, filter, ignore settings and search lists are screens of the
 * flow (flowRouter); the header's login, menu, notifications and new post go to the main router.
 */
class ProfileTabsRouterImpl(
    private val mainRouter: MainRouter,
    private val flowRouter: ScreenRouter,
) : ProfileFlowRouter, ProfileMenuRouter {

    override fun openReport(userId: Int) {
        flowRouter.navigateTo(ProfileFlowScreen.ReportUserScreen(userId))
    }

    override fun openAuth(analyticsInputData: AuthFlowInputData.AnalyticsInputData) {
        mainRouter.openLogin(analyticsInputData)
    }

    override fun openMenu() {
        mainRouter.openUserMenuFlow()
    }

    override fun openNotifications() {
        mainRouter.openNotificationsFlow()
    }

    override fun openWritePost() {
        mainRouter.openWritePostFlow()
    }

    /**
     * The listener is registered under resultKey before the filter screen opens, so a result the
     * screen sends with that key reaches this caller.
     */
    override fun openFilter(resultKey: String, filterData: FilterData, resultListener: ResultListener) {
        flowRouter.setResultListener(resultKey, resultListener)
        flowRouter.navigateTo(PostFeedScreen.FilterScreen(resultKey, filterData))
    }

    /**
     * exit leaves the current screen of the flow, not the flow itself as a mainRouter.goBack
     * would.
     */
    override fun goBack() {
        flowRouter.exit()
    }

    /**
     * Delivers the result before closing the screen that produced it. For example, a filter screen
     * calls this with its key, its listener receives the new filter, and the profile screen shows
     * again.
     */
    override fun sendResult(resultKey: String, result: Any) {
        flowRouter.sendResult(resultKey, result)
        flowRouter.exit()
    }

    /**
     * Same pattern as openFilter: register under resultKey, then open the search list with that
     * key.
     */
    override fun showSearchList(
        resultKey: String,
        searchListType: SearchListType,
        resultListener: ResultListener,
    ) {
        flowRouter.setResultListener(resultKey, resultListener)
        flowRouter.navigateTo(ProfileFlowScreen.SearchListScreen(resultKey, searchListType))
    }
}
