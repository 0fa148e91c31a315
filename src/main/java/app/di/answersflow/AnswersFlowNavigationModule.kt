/*
 * Builds the answers flow's navigation objects around one Cicerone created with a ScreenRouter.
 * The holder from provideAnswersFlowNavigatorHolder and the router given to AnswersFlowRouter come
 * from that same Cicerone, so commands sent through AnswersRouter reach whichever navigator is set
 * on that holder, such as the one from provideAnswersFlowNavigator. Search-list and write-comment
 * routing are layered on an AnswersRouter, while report-comment routing goes straight to
 * MainRouter.
 */
package app.di.answersflow

import answers.navigation.AnswersNavigator
import answers.router.AnswersFlowRouter
import answers.router.AnswersRouter
import answers.router.AnswersSearchRouter
import app.writecomment.WriteCommentAction
import app.navigation.ScreenRouter
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import feed.SearchListRouter
import mainmenu.ReportCommentRouter
import mainmenu.ReportCommentRouterImpl
import ru.brilaro.android.R
import ru.brilaro.android.feature.flow_answers.AnswersFlowFragment
import ru.brilaro.android.feature.main.MainActivity
import ru.brilaro.android.feature.main.router.MainRouter
import ru.brilaro.android.feature.write_comment.WriteCommentRouter

/**
 * The answers flow's navigation module: one Cicerone per flow, its screens placed in the flow
 * fragment's answersFragmentContainer.
 */
class AnswersFlowNavigationModule {
    /**
     * Created once per module instance; a second module gets its own Cicerone, whose router and
     * holder are unconnected to this one's.
     */
    private val cicerone = Cicerone.create(ScreenRouter())

    fun provideAnswersFlowNavigatorHolder(): NavigatorHolder = cicerone.getNavigatorHolder()

    /**
     * Commits into the flow fragment's child fragment manager, so the flow's screens are nested
     * inside that fragment.
     */
    fun provideAnswersFlowNavigator(activity: MainActivity, fragment: AnswersFlowFragment): Navigator =
        AnswersNavigator(activity, fragment.childFragmentManager, R.id.answersFragmentContainer)

    /**
     * The second argument is this module's Cicerone router, whose commands are applied once a
     * navigator is set on the holder above.
     */
    fun provideAnswersRouter(router: MainRouter): AnswersRouter = AnswersFlowRouter(router, cicerone.router)

    fun provideReportCommentRouter(router: MainRouter): ReportCommentRouter = ReportCommentRouterImpl(router)

    fun provideAnswersFlowSearchListRouter(router: AnswersRouter): SearchListRouter = AnswersSearchRouter(router)

    fun provideAnswersFlowWriteCommentRouter(router: AnswersRouter): WriteCommentRouter = WriteCommentAction(router)
}
