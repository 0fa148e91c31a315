/*
 * Sets up navigation for the settings flow. One Cicerone instance, built around a ScreenRouter
 * when the module object is created, supplies both the navigator holder and the router wrapped by
 * FlowRouterImpl. Commands sent through the parent router therefore reach whichever navigator is
 * attached to that holder.
 */
package app.flow.di

import app.flow.navigation.FlowFragmentNavigator as FragmentFlowNavigator
import app.presentation.contracts.FlowRouter
import app.presentation.contracts.FlowRouterImpl
import app.navigation.ScreenRouter
import ru.brilaro.android.R
import ru.brilaro.android.feature.flow_settings.SettingsFlowFragment
import ru.brilaro.android.feature.main.MainActivity
import ru.brilaro.android.feature.main.router.MainRouter
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder

class SettingsFlowModule {
    /**
     * Shared by getRouter and createParentRouter; with separate instances, router commands would
     * never reach the holder's navigator.
     */
    private val component = Cicerone.create(ScreenRouter())

    /**
     * Returns the navigator holder, not the router; the router leaves only through
     * createParentRouter.
     */
    fun getRouter(): NavigatorHolder = component.getNavigatorHolder()

    /**
     * Screens go into flowSettingsContainer through the fragment's child fragment manager.
     */
    fun createNavigator(
        activity: MainActivity,
        fragmentApp: SettingsFlowFragment,
    ): Navigator = FragmentFlowNavigator(
        activity,
        fragmentApp.childFragmentManager,
        R.id.flowSettingsContainer
    )

    fun createParentRouter(mainRouter: MainRouter): FlowRouter =
        FlowRouterImpl(mainRouter, component.router)
}
