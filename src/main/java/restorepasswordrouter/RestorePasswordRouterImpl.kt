/*
 * Restore-password router that hands both actions to the auth router: close goes back, and
 * sendAnalytics opens phone confirmation with the analytics data.
 */
package restorepasswordrouter

import flow.authrouter.AuthRouter
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

class RestorePasswordRouterImpl(parentRouter: AuthRouter) : RestorePasswordRouter {

    private val router = parentRouter

    override fun close() {
        router.goBack()
    }

    override fun sendAnalytics(inputData: AuthFlowInputData.AnalyticsInputData) {
        router.openPhoneConfirm(inputData)
    }
}
