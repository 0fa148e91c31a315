package notificationsrouter

import app.navigation.NotificationsFlowScreen
import app.navigation.ScreenRouter
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import ru.brilaro.android.feature.main.router.MainRouter

/**
 * The notifications flow's router: its list is the flow's screen (flowRouter); leaving it, the
 * header and the notification settings go to the main router.
 */
class FlowRouterImpl(
    private val mainRouter: MainRouter,
    private val flowRouter: ScreenRouter,
) : FlowRouter {

    override fun back() {
        mainRouter.goBack()
    }

    override fun openAuth(analyticsInputData: AuthFlowInputData.AnalyticsInputData) {
        mainRouter.openLogin(analyticsInputData)
    }

    override fun openAccount() {
        flowRouter.replaceScreen(NotificationsFlowScreen.NotificationListScreen())
    }

    override fun openMenu() {
        mainRouter.openUserMenuFlow()
    }

    override fun openWritePost() {
        mainRouter.openWritePostFlow()
    }

    override fun openSettings() {
        mainRouter.openSettingsFlow(false, "MAIN", 0)
    }
}
