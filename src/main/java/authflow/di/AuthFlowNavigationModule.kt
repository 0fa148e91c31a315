/*
 * Wires navigation for the auth flow. One Cicerone instance per module pairs the router given to
 * AuthFlowRouterAdapter with the NavigatorHolder that the flow navigator attaches to.
 */
package authflow.di

import app.navigation.ScreenRouter
import authflow.navigation.FlowNavigatorImpl
import flow.authrouter.AuthFlowRouterAdapter
import flow.authrouter.AuthRouter
import ru.brilaro.android.R
import ru.brilaro.android.feature.flow_auth.AuthFlowFragment
import ru.brilaro.android.feature.main.MainActivity
import ru.brilaro.android.feature.main.router.MainRouter
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder

class AuthFlowNavigationModule {
    /**
     * Both the router and the holder come from this one instance, so they share a single command
     * queue. Cicerone buffers any commands sent while no navigator is attached.
     */
    private val routerHolder = Cicerone.create(ScreenRouter())

    fun createFlowNavigator(
        activity: MainActivity,
        fragment: AuthFlowFragment
    ): Navigator {
        // The child fragment manager keeps auth screens inside authFlowContainerView of
        // AuthFlowFragment, not in the activity's container.
        return FlowNavigatorImpl(activity, fragment.childFragmentManager, R.id.authFlowContainerView)
    }

    fun createAuthRouter(mainRouter: MainRouter): AuthRouter =
        AuthFlowRouterAdapter(mainRouter, routerHolder.router)


    fun provideNavigatorHolder(): NavigatorHolder = routerHolder.getNavigatorHolder()

}
