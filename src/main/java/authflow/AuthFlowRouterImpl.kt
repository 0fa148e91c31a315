package authflow

import app.navigation.ScreenRouter
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import ru.brilaro.android.feature.main.router.MainRouter

/**
 * Each action is forwarded to the parent router; the flow router is not used by these methods.
 */
class AuthFlowRouterImpl(
    private val parentRouter: MainRouter,
    private val flowRouter: ScreenRouter
) : AuthFlowNavigator {
    override fun openAuth(inputData: AuthFlowInputData.AnalyticsInputData) {
        parentRouter.openLogin(inputData)
    }

    override fun goBack() {
        parentRouter.goBack()
    }

    override fun openCommunity(communityLink: String) {
        parentRouter.showError(communityLink)
    }
}
