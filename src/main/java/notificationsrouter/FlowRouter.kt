package notificationsrouter

import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

/**
 * Router of the notifications flow ([FlowRouterImpl]) and of its notification list.
 */
interface FlowRouter {

    fun back()

    fun openAuth(analyticsInputData: AuthFlowInputData.AnalyticsInputData)

    fun openAccount()

    fun openMenu()

    fun openWritePost()

    fun openSettings()
}
