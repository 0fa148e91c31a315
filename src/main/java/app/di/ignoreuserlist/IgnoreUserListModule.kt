/*
 * Creates new instances of the ignore-user-list reducer, aliased as the presenter, and its
 * fragment. It also builds a router that hands navigation on to the ignore flow's IgnoreRouter.
 */
package app.di.ignoreuserlist

import ignoreflow.IgnoreRouter
import ignoreusers.IgnoreUserListRouter
import ignoreusers.IgnoreUserListRouterImpl
import ru.brilaro.android.feature.ignore_user_list.IgnoreUserListFragment
import ru.brilaro.android.feature.ignore_user_list.presentation.IgnoreUserListReducer as IgnoreUserListPresenter

class IgnoreUserListModule {

    fun createIgnoreUserListPresenter(): IgnoreUserListPresenter = IgnoreUserListPresenter()

    fun createIgnoreUserListFragment(): IgnoreUserListFragment = IgnoreUserListFragment()

    fun createIgnoreUserListRouter(
        parentRouter: IgnoreRouter,
    ): IgnoreUserListRouter {
        return IgnoreUserListRouterImpl(parentRouter)
    }

}
