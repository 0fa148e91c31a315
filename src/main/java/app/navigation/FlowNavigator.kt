/*
 * Routes the communities flow between two routers: moves that leave the flow, such as opening
 * other flows, login or stepping back out, go to the parent router, while screens inside the flow
 * are opened and closed on the flow router. The search and filter screens hand data back by key:
 * the opener registers a listener under a key, the key is passed into the screen it opens, and
 * returnResult later sends the data under that key and closes the screen.
 */
package app.navigation

import app.navigation.CommunitiesFlowScreen
import app.navigation.ScreenRouter
import com.github.terrakok.cicerone.ResultListener as FilterResultListener
import ru.brilaro.android.data.community.model.CommunityFilterType
import ru.brilaro.android.data.community.model.CommunitySort
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import ru.brilaro.android.feature.main.router.MainRouter
import ru.brilaro.android.feature.search_list.SearchListType

class FlowNavigator(
    private val parentRouter: MainRouter,
    private val flowRouter: ScreenRouter
) : CommunitiesRouter {

    override fun openHome() {
        parentRouter.openCommunitiesFlow()
    }

    override fun openTagsSearch(resultKey: String, resultListener: FilterResultListener) {
        // The listener is registered before navigating, so it is already in place when the opened
        // screen sends its result under resultKey.
        flowRouter.setResultListener(resultKey, resultListener)
        flowRouter.navigateTo(
            CommunitiesFlowScreen.CommunitySearchListScreen(
                resultKey = resultKey,
                type = SearchListType.AddTag
            )
        )
    }

    override fun openCommunityFilter(
        resultKey: String,
        resultListener: FilterResultListener,
        selectedTags: String,
        selectedTypes: CommunityFilterType,
        selectedSort: CommunitySort
    ) {
        flowRouter.setResultListener(resultKey, resultListener)
        flowRouter.navigateTo(
            CommunitiesFlowScreen.CommunitiesFilterScreen(
                resultKey = resultKey,
                tags = selectedTags,
                filter = selectedTypes,
                sort = selectedSort
            )
        )
    }

    override fun goBack() {
        flowRouter.exit()
    }

    override fun openLogin(analyticsInputData: AuthFlowInputData.AnalyticsInputData) {
        parentRouter.openLogin(analyticsInputData)
    }

    /**
     * Unlike goBack, which exits on the flow router, this steps back on the parent router and so
     * leaves the flow.
     */
    override fun exitToParent() {
        parentRouter.goBack()
    }

    override fun openWritePost() {
        parentRouter.openWritePostFlow()
    }

    override fun openNotifications() {
        parentRouter.openNotificationsFlow()
    }

    override fun openMenu() {
        parentRouter.openUserMenuFlow()
    }

    /**
     * Sends first, then closes the screen that produced the result; resultKey must match the key
     * used when that screen was opened for the registered listener to get the data.
     */
    override fun returnResult(resultKey: String, data: Any) {
        flowRouter.sendResult(resultKey, data)
        flowRouter.exit()
    }
}
