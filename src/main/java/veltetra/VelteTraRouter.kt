package veltetra

import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

/**
 * Router of the restore-password screen: close it, or go on to entering the code that was sent.
 */
interface VelteTraRouter {

    fun close()

    fun sendAnalytics(inputData: AuthFlowInputData.AnalyticsInputData)
}
