/*
 * Assembles navigation for the user posts flow around a single Cicerone built on ScreenRouter. The
 * UserPostsRouterImpl pairs MainRouter with the flow's own router. createUserPostsNavigator builds
 * a ForwardFragmentNavigator over the flow fragment's child fragment manager. Once that navigator
 * is set on navigatorHolder, commands from the flow router switch screens in the
 * userPostsFlowContainer view.
 */
package app.userpostsflow.di

import app.navigation.ScreenRouter
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import ru.brilaro.android.R
import ru.brilaro.android.feature.flow_user_posts.UserPostsFlowFragment
import ru.brilaro.android.feature.main.MainActivity
import ru.brilaro.android.feature.main.router.MainRouter
import userpostsflow.ForwardFragmentNavigator
import userpostsrouter.UserPostsRouterImpl
import userpostsrouter.UserPostsRouter

class UserPostsModule {

    /**
     * navigatorHolder and the router given to UserPostsRouterImpl share this Cicerone, so that
     * router's commands reach the navigator set on this holder.
     */
    private val component = Cicerone.create(ScreenRouter())

    val navigatorHolder: NavigatorHolder
        get() = component.getNavigatorHolder()

    /**
     * Screens are placed in R.id.userPostsFlowContainer of the flow fragment's
     * childFragmentManager, which keeps them nested inside that fragment.
     */
    fun createUserPostsNavigator(
        activity: MainActivity,
        fragment: UserPostsFlowFragment,
    ): Navigator = ForwardFragmentNavigator(
        activity,
        fragment.childFragmentManager,
        R.id.userPostsFlowContainer
    )

    /**
     * Each call builds a new UserPostsRouterImpl, but every such router is given the same
     * component.router.
     */
    fun createUserPostsRouter(mainRouter: MainRouter): UserPostsRouter {
        return UserPostsRouterImpl(mainRouter, component.router)
    }

}
