package parentrouter

import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

/**
 * Router of the subscriptions flow ([SubscriptionsFlowRouter]): its header, and what its tag,
 * community and author lists open.
 */
interface ParentRouter {

    fun openMenu()

    fun openAuth(inputData: AuthFlowInputData.AnalyticsInputData)

    fun openSettings()

    fun navigateBack()

    fun retry()

    fun openCommunity(communityLinkName: String)

    fun navigateByTag(tag: String)

    fun openPublication(publicationId: String)
}
