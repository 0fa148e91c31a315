package restorepasswordrouter

import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

/**
 * Router of the restore-password screen: close it, or go on to entering the code that was sent.
 */
interface RestorePasswordRouter {

    fun close()

    fun sendAnalytics(inputData: AuthFlowInputData.AnalyticsInputData)
}
