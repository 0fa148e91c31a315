package restorepassword.router

import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

/**
 * Router of the code-and-new-password screen.
 */
interface RestorePasswordPhoneRouter {

    /** Opens the bot that sends the code for this recovery session. */
    fun openCodeScreen(sessionId: String)

    /** The password was changed: go on to logging in. */
    fun sendAnalytics(analyticsInputData: AuthFlowInputData.AnalyticsInputData)

    fun close()
}
