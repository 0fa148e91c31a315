/*
 * Maps each phone-restore navigation call onto one AuthRouter call: openCodeScreen to
 * openTelegramBot with the same sessionId, sendAnalytics to openEmailConfirm, and close to goBack.
 */
package restorepassword.router

import flow.authrouter.AuthRouter
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

class RestorePasswordFlowRouter(
    private val parentRouter: AuthRouter
) : RestorePasswordPhoneRouter {

    override fun openCodeScreen(sessionId: String) = parentRouter.openTelegramBot(sessionId)

    override fun sendAnalytics(analyticsInputData: AuthFlowInputData.AnalyticsInputData) =
        parentRouter.openEmailConfirm(analyticsInputData)

    override fun close() = parentRouter.goBack()
}
