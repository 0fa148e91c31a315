package search.router

import com.github.terrakok.cicerone.ResultListener
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import ru.brilaro.android.feature.search_list.SearchListType

/**
 * Router of an answers list ([SearchRouter]), also the parent of its comments' routes.
 */
interface AnswersListRouter {

    fun sendAnalytics(analyticsInputData: AuthFlowInputData.AnalyticsInputData)

    fun close()

    fun openCommunity(communityId: Int)

    fun openComment(postId: Int, commentId: Int)

    fun openUserProfile(userName: String)

    fun openSearchList(resultKey: String, type: SearchListType, resultListener: ResultListener)
}
