package tagsflowrouter

import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

/**
 * Router of the tags flow ([TagsFlowRouterImpl]): its header, its popular and tag screens, and
 * leaving it.
 */
interface TagsFlowRouter {

    fun finishFlow()

    fun onFlowSkipped()

    fun openWithAnalytics(analyticsInputData: AuthFlowInputData.AnalyticsInputData)

    fun goBackToParent()

    fun navigateToMainTab()

    fun navigateToFeed()

    fun navigateToProfile()

    fun goBack()

    fun openTaggedScreen(tag: String)
}
