package auth.flow.view

import app.flow.parent.MainNavigation
import app.navigation.PostFeedScreen
import app.navigation.SavedScreens
import app.navigation.ScreenRouter
import com.github.terrakok.cicerone.ResultListener
import feed.SearchListRouter
import filterrouter.FilterParentRouter
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import ru.brilaro.android.feature.main.router.MainRouter
import ru.brilaro.android.feature.search_list.SearchListType
import ru.brilaro.android.feature.search_list.SearchResult

/**
 * Router of a feed flow (the main feed, a profile's posts). Its filter and search list screens
 * and its post lists' screens are pushed on flowRouter; the header's login, menu, notifications,
 * new post and saved posts go to the main router.
 */
class MainFlowRouterImpl(
    private val mainRouter: MainRouter,
    private val flowRouter: ScreenRouter,
) : MainFlowRouter, MainNavigation, FilterParentRouter, SearchListRouter {

    override fun openAuth(analyticsInputData: AuthFlowInputData.AnalyticsInputData) {
        mainRouter.openLogin(analyticsInputData)
    }

    override fun close() {
        mainRouter.goBack()
    }

    override fun openWritePost() {
        mainRouter.openWritePostFlow()
    }

    override fun openNotifications() {
        mainRouter.openNotificationsFlow()
    }

    override fun openMenu() {
        mainRouter.openUserMenuFlow()
    }

    /**
     * The feed flow's pages are its own pager; no screen of the flow opens with it.
     */
    override fun showTermsDialog() = Unit

    override fun openSaved() {
        mainRouter.openSavedFlow(false)
    }

    override fun openStart() {
        flowRouter.navigateTo(SavedScreens.CategoriesScreen())
    }

    override fun goBack() {
        flowRouter.exit()
    }

    override fun sendResult(resultKey: String, result: Any) {
        flowRouter.sendResult(resultKey, result)
        flowRouter.exit()
    }

    override fun openSearchList(resultKey: String, type: SearchListType, resultListener: ResultListener) {
        flowRouter.setResultListener(resultKey, resultListener)
        flowRouter.navigateTo(PostFeedScreen.PostSearchListScreen(resultKey, type))
    }

    override fun onSearchResult(resultCode: String, result: SearchResult) {
        sendResult(resultCode, result)
    }
}
