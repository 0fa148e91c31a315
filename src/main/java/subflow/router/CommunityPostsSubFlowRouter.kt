package subflow.router

/**
 * Router of a community's posts sub-flow ([SubFlowRouterImpl]).
 */
interface CommunityPostsSubFlowRouter {

    fun goBackToParent()

    fun openCommunity(communityName: String, communityLinkName: String)
}
