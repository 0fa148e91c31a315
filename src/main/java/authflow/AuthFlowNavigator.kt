package authflow

import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

/**
 * Router of the post flow: opens the login flow, goes back, opens a community by its link.
 */
interface AuthFlowNavigator {
    fun openAuth(inputData: AuthFlowInputData.AnalyticsInputData)

    fun goBack()

    fun openCommunity(communityLink: String)
}
