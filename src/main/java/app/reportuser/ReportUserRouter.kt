package app.reportuser

import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

/**
 * Router of the report-user screen ([AuthFlowRouter]).
 */
interface ReportUserRouter {

    fun openAuthFlow(inputData: AuthFlowInputData.AnalyticsInputData)

    fun goBack()
}
