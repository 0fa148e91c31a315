package app.reportuser

import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

/**
 * Router of the report-user screen ([ReportUserRouterImpl]).
 */
interface ReportUserRouter {

    fun openAuthFlow(inputData: AuthFlowInputData.AnalyticsInputData)

    fun goBack()
}
