/*
 * Routes a comment list's actions: sign-in, a post by id, a profile by user name, and reporting a
 * comment.
 */
package report

import ru.brilaro.android.feature.flow_auth.AuthFlowInputData

/**
 * Router of a comment list view ([ReportRouterImpl]).
 */
interface CommentRouter {

    /**
     * Analytics default to EMPTY, so callers may omit them.
     */
    fun openAuth(
        analyticsInputData: AuthFlowInputData.AnalyticsInputData = AuthFlowInputData.AnalyticsInputData.EMPTY
    )

    fun openPost(postId: Int)

    fun openProfile(userName: String)

    fun report(userId: Int, commentId: Int)
}
