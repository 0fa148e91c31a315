package loginrouter

import flow.authrouter.AuthRouter
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData.AnalyticsInputData

/**
 * Carries the login screen's routes to the auth flow's router: closing leaves the flow, a finished
 * sign-in shows the main screen, and a social account with no user (error 11) goes on to binding
 * it to an account.
 */
class LoginRouterImpl(private val parentRouter: AuthRouter) : LoginRouterContract {

    override fun close() = parentRouter.exitToMain()

    override fun finishAuth() = parentRouter.showMain()

    override fun openRegistration(analyticsInputData: AnalyticsInputData) =
        parentRouter.openSignUp(analyticsInputData)

    override fun openPasswordRecovery(analyticsInputData: AnalyticsInputData) =
        parentRouter.openSignIn(analyticsInputData)

    override fun openAuthErrorScreen(analyticsInputData: AnalyticsInputData) =
        parentRouter.openRecovery(analyticsInputData)
}
