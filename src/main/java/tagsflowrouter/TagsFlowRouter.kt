package tagsflowrouter

import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

/**
 * Router of the tags flow ([TagsFlowRouterImpl]): its header, its popular and tag screens, and
 * leaving it.
 */
interface TagsFlowRouter {

    fun openPopularTags()

    fun onFlowSkipped()

    fun openLogin(analyticsInputData: AuthFlowInputData.AnalyticsInputData)

    fun goBackToParent()

    fun openWritePost()

    fun openNotifications()

    fun openMenu()

    fun goBack()

    fun openTaggedScreen(tag: String)
}
