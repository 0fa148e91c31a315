package report.router

import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

/**
 * What the comments of a list open through their screen ([report.ReportRouterImpl] forwards to
 * it): sign-in, a post, the report form of a comment, a profile.
 */
interface ReportParentRouter {

    fun sendAnalytics(analyticsInputData: AuthFlowInputData.AnalyticsInputData)

    fun openCommunity(communityId: Int)

    fun openComment(postId: Int, commentId: Int)

    fun openUserProfile(userName: String)
}
