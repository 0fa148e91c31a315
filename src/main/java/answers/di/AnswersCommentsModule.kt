/*
 * Supplies the answers and search screens with fresh objects: two state reducers, two presentation
 * mappers and two routers. No instance is cached, so each call builds a new one. The two routers
 * can be chained: an AnswersRouter is wrapped by createSearchRouter, and the result can be wrapped
 * again by createSearchFlowRouter.
 */
package answers.di

import answers.router.AnswersRouter
import report.router.ReportParentRouter
import ru.brilaro.android.common.view.comment.presentation.CommentPresentationMapper
import ru.brilaro.android.common.view.comment.presentation.CommentStateReducer
import ru.brilaro.android.common.view.comment.presentation.CommentsTab
import ru.brilaro.android.feature.answers_list.presentation.AnswersListReducer
import ru.brilaro.android.feature.answers_list.presentation.AnswersListViewStateMapper
import search.router.AnswersListRouter
import search.router.SearchFlowRouter
import search.router.SearchRouter

internal class AnswersCommentsModule {

    /**
     * The result forwards report-screen navigation calls to the given AnswersListRouter, such as
     * the one returned by createSearchRouter.
     */
    fun createSearchFlowRouter(parentRouter: AnswersListRouter): ReportParentRouter =
        SearchFlowRouter(parentRouter)

    fun createAnswersView(): CommentStateReducer = CommentStateReducer()

    /**
     * The mapper is fixed to the ANSWERS tab, so comments it maps are shown under that tab.
     */
    fun createAnswersCommentView(): CommentPresentationMapper = CommentPresentationMapper(CommentsTab.ANSWERS)

    fun createAnswersListPresenter(): AnswersListReducer = AnswersListReducer()

    fun createAnswersListView(): AnswersListViewStateMapper = AnswersListViewStateMapper()

    fun createSearchRouter(parentRouter: AnswersRouter): AnswersListRouter = SearchRouter(parentRouter)

}
