/*
 * Implements AuthRouter by splitting its calls between two routers. Moves inside the flow go to
 * flowRouter as AuthFlowScreen values, and each of these carries the given analytics data. Leaving
 * the flow and opening web pages or external apps go to parentRouter. Most in-flow moves push a
 * screen with navigateTo, so going back returns to the screen before it. openEmailConfirm replaces
 * the current screen instead.
 */
package flow.authrouter

import app.navigation.AuthFlowScreen
import app.navigation.ScreenRouter
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData.AnalyticsInputData
import ru.brilaro.android.feature.main.router.MainRouter

internal class AuthFlowRouterAdapter(
    private val parentRouter: MainRouter,
    private val flowRouter: ScreenRouter,
) : AuthRouter {

    override fun goBack() {
        // exit only steps back within the auth flow's own screen stack. exitToMain leaves through
        // the parent router.
        flowRouter.exit()
    }

    override fun openSignIn(analyticsInputData: AnalyticsInputData) {
        flowRouter.navigateTo(AuthFlowScreen.RestorePasswordScreen(analyticsInputData))
    }

    override fun openSignUp(analyticsInputData: AnalyticsInputData) {
        flowRouter.navigateTo(AuthFlowScreen.RegistrationScreen(analyticsInputData))
    }

    override fun openPhoneConfirm(analyticsInputData: AnalyticsInputData) {
        flowRouter.navigateTo(AuthFlowScreen.RestorePasswordPhoneScreen(analyticsInputData))
    }

    override fun openEmailConfirm(analyticsInputData: AnalyticsInputData) {
        // Because replaceScreen is used, the screen being left is dropped, and back from
        // LoginScreen skips it.
        flowRouter.replaceScreen(AuthFlowScreen.LoginScreen(analyticsInputData))
    }

    /**
     * Home is opened by the parent router, outside this flow's stack.
     */
    override fun showMain() {
        parentRouter.openLegacyHome()
    }

    override fun exitToMain() {
        parentRouter.goBack()
    }

    override fun openRecovery(analyticsInputData: AnalyticsInputData) {
        flowRouter.navigateTo(AuthFlowScreen.BindAccountScreen(analyticsInputData))
    }

    override fun openRules() {
        parentRouter.openUrl("https://forum.example/information/rules-sn")
    }

    override fun openConsent() {
        parentRouter.openUrl("https://forum.example/html.php?id=consent")
    }

    override fun openTelegramBot(sessionId: String) {
        // sessionId is inserted as-is as the start value of the tg: link, which the parent opens
        // in an external app.
        parentRouter.openInExternalApp("tg://resolve?domain=example_access_code_bot&start=$sessionId")
    }
}
