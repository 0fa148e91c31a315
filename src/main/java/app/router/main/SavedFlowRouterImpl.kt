/*
 * Routes the saved-content flow over two routers: screens inside the flow are pushed on
 * flowRouter, while login, leaving to main and opening a post flow go through mainRouter.
 */
package app.router.main

import app.flow.parent.MainNavigation
import app.navigation.SavedScreens
import app.navigation.ScreenRouter
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import ru.brilaro.android.feature.main.router.MainRouter

class SavedFlowRouterImpl(
    private val mainRouter: MainRouter,
    private val flowRouter: ScreenRouter
): SavedFlowRouter, MainNavigation {

    /**
     * Both ints go straight into the report-comment screen's constructor in the same order, with
     * no checks on their values.
     */
    override fun showPageWithArgs(screenKey: Int, args: Int) {
        flowRouter.navigateTo(SavedScreens.ReportCommentScreen(screenKey, args))
    }


    override fun openAuthWithAnalytics(analyticsInputData: AuthFlowInputData.AnalyticsInputData) {
        mainRouter.openLogin(analyticsInputData)
    }

    override fun backToMain() {
        mainRouter.goBack()
    }

    override fun openStart() {
        // Starts the flow at a newly created CategoriesScreen on flowRouter.
        flowRouter.navigateTo(SavedScreens.CategoriesScreen())
    }

    /**
     * Unlike showPageWithArgs, this goes through mainRouter and treats screenKey as a post.
     */
    override fun showPage(screenKey: Int) {
        mainRouter.openPostFlow(screenKey)
    }

    /**
     * Exits through flowRouter only, which differs from backToMain, which calls goBack on
     * mainRouter instead.
     */
    override fun goBack() {
        flowRouter.exit()
    }

}
