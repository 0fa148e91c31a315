/*
 * Builds routers and presentation objects by hand. The two router providers wrap the parent
 * navigation they are given, and the four presentation providers return a new instance on each
 * call, with no state shared between them.
 */
package app.di.presenters

import navigation.PostRouter as ChildRouter
import childrouter.ChildRouterImpl
import app.flow.parent.DismissibleRouter
import app.flow.parent.MainNavigation
import app.flow.parent.ParentRouterDelegate
import ru.brilaro.android.common.view.post.presentation.PostEffectMapper
import ru.brilaro.android.common.view.post.presentation.PostReducer
import ru.brilaro.android.feature.main.router.MainRouter
import ru.brilaro.android.feature.post_list.presentation.PostFeedMapper
import ru.brilaro.android.feature.post_list.presentation.PostFeedReducer

internal class PresenterModule {

  /**
   * ChildRouter is navigation.PostRouter under an import alias, and the returned ChildRouterImpl
   * is built around the given MainRouter.
   */
  fun provideParentRouter(parentRouter: MainRouter): ChildRouter = ChildRouterImpl(
      parentRouter = parentRouter,
  )

  fun providePostPresenter(): PostReducer = PostReducer()

  fun provideVotePresenter(): PostEffectMapper = PostEffectMapper()

  fun providePostListPresenter(): PostFeedReducer = PostFeedReducer()

  fun provideFeedPresenter(): PostFeedMapper = PostFeedMapper()

  /**
   * The delegate turns dismiss into openStart and close into goBack on the given MainNavigation.
   */
  fun provideCommentRouter(parentRouter: MainNavigation): DismissibleRouter =
    ParentRouterDelegate(parentRouter)
}
