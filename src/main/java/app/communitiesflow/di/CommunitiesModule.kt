/*
 * Builds the navigation objects for the communities flow around one Cicerone created with a
 * ScreenRouter. The router from that Cicerone is combined with a MainRouter into a
 * CommunitiesRouter, and that router can in turn be wrapped into a SearchListRouter. Once the
 * navigator from createCommunitiesNavigator is set on navigatorHolder, commands sent through the
 * flow router change screens inside the flow fragment's container.
 */
package app.communitiesflow.di

import app.navigation.ScreenRouter
import app.navigation.CommunitiesRouter
import app.navigation.FlowNavigator
import app.navigation.SearchResultForwarder
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import communitiesflow.CommandFragmentNavigator
import feed.SearchListRouter
import ru.brilaro.android.R
import ru.brilaro.android.feature.flow_communities.CommunitiesFlowFragment
import ru.brilaro.android.feature.main.MainActivity
import ru.brilaro.android.feature.main.router.MainRouter

class CommunitiesModule {

    /**
     * Each module instance owns its own Cicerone, so the router and the holder only talk to each
     * other when both come from the same module.
     */
    private val component = Cicerone.create(ScreenRouter())

    val navigatorHolder: NavigatorHolder
        get() = component.getNavigatorHolder()

    fun createCommunitiesRouter(mainRouter: MainRouter): CommunitiesRouter {
        return FlowNavigator(mainRouter, component.router)
    }

    /**
     * The returned router forwards search results to parentRouter, which is normally the router
     * made by createCommunitiesRouter.
     */
    fun createSearchListRouter(
        parentRouter: CommunitiesRouter
    ): SearchListRouter {
        return SearchResultForwarder(parentRouter)
    }

    /**
     * The navigator uses the flow fragment's childFragmentManager, so flow screens are nested
     * inside that fragment and placed in R.id.communitiesFlowContainer.
     */
    fun createCommunitiesNavigator(
        activity: MainActivity,
        fragment: CommunitiesFlowFragment,
    ): Navigator = CommandFragmentNavigator(
        activity,
        fragment.childFragmentManager,
        R.id.communitiesFlowContainer
    )

}
