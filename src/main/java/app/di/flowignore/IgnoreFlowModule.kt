/*
 * Supplies the objects for the ignore flow: a fragment navigator for the flow container, routers
 * that forward to the main router and to the flow's own ScreenRouter, and that Cicerone's
 * navigator holder. Commands sent through component.router reach whatever navigator is set on the
 * holder, such as the one built by createNavigator.
 */
package app.di.flowignore

import app.navigation.ScreenRouter
import app.router.fragment.FragmentFlowRouter
import app.router.searchresult.ProfileMenuRouter
import feed.SearchListRouter
import ignoreflow.IgnoreSearchRouter
import ignoreflow.IgnoreRouter
import ignoreflow.IgnoreRouterImpl
import ru.brilaro.android.R
import ru.brilaro.android.feature.flow_ignore.IgnoreFlowFragment
import ru.brilaro.android.feature.main.MainActivity
import ru.brilaro.android.feature.main.router.MainRouter
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder

class IgnoreFlowModule {

    /**
     * Built once per module around one ScreenRouter; every router and the navigator holder below
     * come from this instance.
     */
    private val component: Cicerone<ScreenRouter> =
        Cicerone.create(ScreenRouter())

    /**
     * Navigates inside the flow fragment's child fragment manager, so screens replace each other
     * in flowContainer rather than on the activity's own stack.
     */
    fun createNavigator(
        activity: MainActivity,
        ignoreFlowFragment: IgnoreFlowFragment,
    ): Navigator {
        return FragmentFlowRouter(
            activity,
            ignoreFlowFragment.childFragmentManager,
            R.id.flowContainer
        )
    }

    fun createIgnoreRouter(
        mainRouter: MainRouter,
    ): IgnoreRouter {
        return IgnoreRouterImpl(mainRouter, component.router)
    }

    fun createSearchResultParentRouter(
        mainRouter: MainRouter,
    ): ProfileMenuRouter {
        // Each call builds a separate IgnoreRouterImpl, exposed here as ProfileMenuRouter.
        return IgnoreRouterImpl(mainRouter, component.router)
    }

    /**
     * Comes from the same Cicerone as component.router, which is what ties the routers built above
     * to a navigator set on this holder.
     */
    fun getNavigatorHolder(): NavigatorHolder = component.getNavigatorHolder()

    fun createIgnoreSearchRouter(parentRouter: IgnoreRouter) : SearchListRouter =
        IgnoreSearchRouter(parentRouter)

}
