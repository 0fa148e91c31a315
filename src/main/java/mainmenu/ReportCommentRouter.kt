package mainmenu

import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

/**
 * Router of the report-comment screen.
 */
interface ReportCommentRouter {

    fun openAuthFlow(analyticsInputData: AuthFlowInputData.AnalyticsInputData)

    fun close()
}
