/*
 * Routes out of the login screen: leaving it, finishing sign-in, and moving on to registration,
 * password recovery or an auth error screen, each carrying analytics data.
 */
package loginrouter

import ru.brilaro.android.feature.flow_auth.AuthFlowInputData.AnalyticsInputData

/**
 * Router of the login screen.
 */
interface LoginRouterContract {

    fun close()

    fun finishAuth()

    fun openRegistration(analyticsInputData: AnalyticsInputData)

    fun openPasswordRecovery(analyticsInputData: AnalyticsInputData)

    fun openAuthErrorScreen(analyticsInputData: AnalyticsInputData)
}
