package app.flow.community

import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

/**
 * Router of one community's flow ([CommunityFlowRouter]), also the parent of its posts sub-flow.
 */
interface CommunityFlowNavigation {

    fun onCreated()

    fun onResumed()

    fun goBack()

    fun goBackToParent()

    fun openAuth(analyticsInputData: AuthFlowInputData.AnalyticsInputData)

    fun onCommunityOpened(communityName: String, communityLinkName: String)

    fun onCommunityClick(communityLinkName: String)

    fun openCommunityPosts(communityLinkName: String, communityName: String)
}
