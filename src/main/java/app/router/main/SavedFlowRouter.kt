package app.router.main

import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

/**
 * Router of the saved flow ([SavedFlowRouterImpl]): leaving it, and what its comment lists open.
 */
interface SavedFlowRouter {

    fun showPageWithArgs(screenKey: Int, args: Int)

    fun openAuthWithAnalytics(analyticsInputData: AuthFlowInputData.AnalyticsInputData)

    fun backToMain()

    fun showPage(screenKey: Int)
}
