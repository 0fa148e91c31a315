package mycommentsflow

import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

/**
 * Router of the my-comments flow ([MyCommentsFlowRouterImpl]) and of its comment lists.
 */
interface MyCommentsFlowRouter {

    fun back()

    fun openAuth(analyticsInputData: AuthFlowInputData.AnalyticsInputData)

    fun openMenu()

    fun openNotifications()

    fun openWritePost()

    fun close()
}
