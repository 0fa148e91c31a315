/*
 * Turns the answers flow's navigation requests into router commands. back() and sendResult act on
 * the flow's own stack, while close() and goBack() both leave through the main router.
 * openSearchList and sendResult are meant to be used as a pair: the same resultKey links the
 * listener set in the first to the result sent by the second.
 */
package answers.router

import app.navigation.AnswerScreens
import app.navigation.ReportCommentScreen
import app.navigation.ScreenRouter
import com.github.terrakok.cicerone.ResultListener
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import ru.brilaro.android.feature.main.router.MainRouter
import ru.brilaro.android.feature.search_list.SearchListType

/**
 * The answers flow's router. Reporting a comment and the search list are screens of the flow
 * (flowRouter); the top bar, posts, profiles and communities go to the main router.
 */
class AnswersFlowRouter(
    private val mainRouter: MainRouter,
    private val flowRouter: ScreenRouter,
) : AnswersRouter {

    /**
     * Identical to goBack(): both pop the main router, not the flow's stack.
     */
    override fun close() {
        mainRouter.goBack()
    }

    override fun goBack() {
        mainRouter.goBack()
    }

    /**
     * Pops only the top screen of the flow's own stack, such as the search list.
     */
    override fun back() {
        flowRouter.exit()
    }

    override fun openAuth(inputData: AuthFlowInputData.AnalyticsInputData) {
        mainRouter.openLogin(inputData)
    }

    override fun openProfile() {
        mainRouter.openUserMenuFlow()
    }

    override fun openSettings() {
        mainRouter.openSettingsFlow(false, "MAIN", 0)
    }

    /**
     * The answer lists reload themselves; the flow has no screen to open again.
     */
    override fun retry() = Unit

    override fun openMenu() {
        mainRouter.openUserMenuFlow()
    }

    override fun openNotifications() {
        mainRouter.openNotificationsFlow()
    }

    override fun openCommunity(communityId: Int) {
        mainRouter.openPostFlow(communityId)
    }

    override fun openCommunity(communityLink: String) {
        mainRouter.openCommunityFlow(communityLink)
    }

    override fun openComment(postId: Int, commentId: Int) {
        // ReportCommentScreen takes commentId before postId, the reverse of this method's
        // parameters.
        flowRouter.navigateTo(ReportCommentScreen(commentId, postId))
    }

    override fun openUserProfile(userName: String) {
        mainRouter.openProfileFlow(userName)
    }

    override fun openSearchList(
        resultKey: String,
        searchListType: SearchListType,
        resultListener: ResultListener,
    ) {
        // The listener is registered before the screen is pushed, so it is in place when the
        // search screen sends its result under the same key.
        flowRouter.setResultListener(resultKey, resultListener)
        flowRouter.navigateTo(AnswerScreens.AnswersListScreen.SearchListScreen(resultKey, searchListType))
    }

    override fun sendResult(resultKey: String, result: Any) {
        // Delivers the result to the listener set in openSearchList, then pops the search screen
        // off the flow's stack.
        flowRouter.sendResult(resultKey, result)
        flowRouter.exit()
    }
}
