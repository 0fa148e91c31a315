/*
 * Dependency module for the profile flow, built around one Cicerone instance whose ScreenRouter is
 * wrapped by every router it provides. Routers built here send commands to that shared
 * ScreenRouter. The AnswersNavigator built here works in the profile fragment's child container
 * and carries them out once it is set on this module's NavigatorHolder.
 */
package profileflow

import feed.SearchListRouter
import filterrouter.FilterParentRouter
import app.navigation.ScreenRouter
import app.router.searchresult.ProfileMenuRouter
import answers.navigation.AnswersNavigator
import profilerouter.ProfileFlowRouter
import profilerouter.ProfileTabsRouterImpl
import auth.flow.view.MainFlowRouterImpl
import ru.brilaro.android.R
import ru.brilaro.android.feature.flow_profile.ProfileFlowFragment
import ru.brilaro.android.feature.main.MainActivity
import ru.brilaro.android.feature.main.router.MainRouter
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder

class ProfileFlowModule {

    /**
     * Created with the module, so all routers and the holder from one module instance share this
     * command chain; another module instance gets its own.
     */
    private val component = Cicerone.create(ScreenRouter())

    fun provideProfileNavigator(mainRouter: MainRouter): FilterParentRouter {
        // Each cast throws ClassCastException if component.router is not a ScreenRouter.
        return MainFlowRouterImpl(mainRouter, component.router as ScreenRouter)
    }

    /**
     * ProfileTabsRouterImpl serves as both ProfileMenuRouter and ProfileFlowRouter; each call
     * builds a new instance over the same ScreenRouter.
     */
    fun provideProfileMenuRouter(mainRouter: MainRouter): ProfileMenuRouter {
        return ProfileTabsRouterImpl(mainRouter, component.router as ScreenRouter)
    }

    fun provideNavigatorHolder(): NavigatorHolder {
        return component.getNavigatorHolder()
    }

    fun provideProfileFlowNavigator(activity: MainActivity, fragment: ProfileFlowFragment): Navigator {
        // Uses the fragment's childFragmentManager, so screens go into profileScreenContainer
        // inside the flow fragment rather than into the activity's own fragments.
        return AnswersNavigator(activity, fragment.childFragmentManager, R.id.profileScreenContainer)
    }

    fun provideProfileFlowRouter(mainRouter: MainRouter): ProfileFlowRouter {
        return ProfileTabsRouterImpl(mainRouter, component.router as ScreenRouter)
    }

    /**
     * Builds a MainFlowRouterImpl just as provideProfileNavigator does, but exposed as
     * SearchListRouter.
     */
    fun provideProfileTabsRouter(mainRouter: MainRouter): SearchListRouter {
        return MainFlowRouterImpl(mainRouter, component.router as ScreenRouter)
    }

}
