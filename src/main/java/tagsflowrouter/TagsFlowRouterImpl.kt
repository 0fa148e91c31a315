/*
 * Routes the tags flow. Screen changes within the flow go through flowRouter, while login, post
 * writing, notifications, the menu and leaving the flow are handed to the parent MainRouter.
 */
package tagsflowrouter

import app.navigation.ScreenRouter
import app.navigation.TagScreens
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import ru.brilaro.android.feature.main.router.MainRouter

internal class TagsFlowRouterImpl(
    private val parentRouter: MainRouter,
    private val flowRouter: ScreenRouter
) : TagsFlowRouter {

    /**
     * Swaps the current screen for the popular tag screen instead of leaving the flow.
     */
    override fun openPopularTags() {
        flowRouter.replaceScreen(TagScreens.PopularTagScreen())
    }

    /**
     * Skipping the flow does nothing here.
     */
    override fun onFlowSkipped() = Unit

    override fun openLogin(analyticsInputData: AuthFlowInputData.AnalyticsInputData) {
        parentRouter.openLogin(analyticsInputData)
    }

    /**
     * This leaves the whole flow through the parent, unlike goBack, which only pops within the
     * flow.
     */
    override fun goBackToParent() {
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

    override fun goBack() {
        // exit() goes back in the flow's own stack.
        flowRouter.exit()
    }

    override fun openTaggedScreen(tag: String) {
        // replaceScreen puts the tag screen in place of the current one, so Back skips the
        // replaced screen.
        flowRouter.replaceScreen(TagScreens.TagScreen(tag))
    }
}
