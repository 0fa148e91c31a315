package answers.router

import authflow.AuthFlowNavigator
import com.github.terrakok.cicerone.ResultListener
import ru.brilaro.android.feature.search_list.SearchListType

/**
 * Router of the answers flow ([AnswersFlowRouter]): its top bar, what its comment lists open, and
 * its search list. As [AuthFlowNavigator] it also stands behind the lists' comment boxes.
 */
interface AnswersRouter : AuthFlowNavigator {

    fun close()

    fun back()

    fun openProfile()

    fun openSettings()

    fun retry()

    fun openMenu()

    fun openNotifications()

    fun openCommunity(communityId: Int)

    fun openComment(postId: Int, commentId: Int)

    fun openUserProfile(userName: String)

    fun openSearchList(resultKey: String, searchListType: SearchListType, resultListener: ResultListener)

    fun sendResult(resultKey: String, result: Any)
}
