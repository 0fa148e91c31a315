package flow.authrouter

import ru.brilaro.android.feature.flow_auth.AuthFlowInputData.AnalyticsInputData

/**
 * Router of the auth flow ([AuthFlowRouterAdapter]): screens inside the flow, leaving it, and the
 * outside pages it links to.
 */
interface AuthRouter {

    fun goBack()

    fun openSignIn(analyticsInputData: AnalyticsInputData)

    fun openSignUp(analyticsInputData: AnalyticsInputData)

    fun openPhoneConfirm(analyticsInputData: AnalyticsInputData)

    fun openEmailConfirm(analyticsInputData: AnalyticsInputData)

    fun showMain()

    fun exitToMain()

    fun openRecovery(analyticsInputData: AnalyticsInputData)

    fun openRules()

    fun openConsent()

    fun openTelegramBot(sessionId: String)
}
