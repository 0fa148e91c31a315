/*
 * Adapts the answers list router interface onto an AnswersRouter. Most calls forward with the same
 * name and arguments.
 */
package search.router

import answers.router.AnswersRouter
import com.github.terrakok.cicerone.ResultListener as FilterResultListener
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import ru.brilaro.android.feature.search_list.SearchListType

class SearchRouter(
    private val parentRouter: AnswersRouter
) : AnswersListRouter {

    /**
     * The analytics data is handed to openAuth, so this call opens the auth flow and its result is
     * returned as is.
     */
    override fun sendAnalytics(analyticsInputData: AuthFlowInputData.AnalyticsInputData) =
        parentRouter.openAuth(analyticsInputData)

    override fun close() {
        parentRouter.goBack()
    }

    override fun openCommunity(communityId: Int) {
        parentRouter.openCommunity(communityId)
    }

    override fun openComment(postId: Int, commentId: Int) {
        parentRouter.openComment(postId, commentId)
    }

    override fun openUserProfile(userName: String) {
        parentRouter.openUserProfile(userName)
    }

    /**
     * The result key and listener are passed through unchanged, so the search-list result comes
     * back through the caller's listener.
     */
    override fun openSearchList(resultKey: String, searchListType: SearchListType, resultListener: FilterResultListener) {
        parentRouter.openSearchList(resultKey, searchListType, resultListener)
    }
}
