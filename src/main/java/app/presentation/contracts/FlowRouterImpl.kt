/*
 * Implements FlowRouter by handing each call to the parent MainRouter: close goes back, while
 * profile and communities open their own flows.
 */
package app.presentation.contracts

import app.navigation.ScreenRouter
import ru.brilaro.android.feature.main.router.MainRouter

class FlowRouterImpl(
    private val parentRouter: MainRouter,
    private val flowRouter: ScreenRouter,
) : FlowRouter {

    override fun close() {
        parentRouter.goBack()
    }

    override fun openProfile(userName: String) {
        parentRouter.openProfileFlow(userName)
    }

    override fun openCommunities() {
        parentRouter.openCommunitiesFlow()
    }
}
