/*
 * Owns one Cicerone instance for the community posts sub-flow and builds its navigator, router and
 * navigator holder from it. The router and the holder come from the same Cicerone, so commands
 * sent through the router reach whichever navigator is currently set on the holder. The navigator
 * shows screens in the sub-flow fragment's child fragment manager, inside containerCommunityPosts.
 */
package app.communityflow

import app.communityflow.navigator.CommunityPostsSubFlowNavigator
import subflow.router.CommunityPostsSubFlowRouter
import subflow.router.SubFlowRouterImpl
import app.flow.community.CommunityFlowNavigation
import app.navigation.ScreenRouter
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import ru.brilaro.android.R
import ru.brilaro.android.feature.flow_community.CommunityFlowFragment
import ru.brilaro.android.feature.sub_flow_community_posts.CommunityPostsSubFlowFragment

class CommunityPostsSubFlowNavigationModule {
    /**
     * Created once for each module, so every router from createRouter is served by the same
     * holder.
     */
    private val cicerone: Cicerone<ScreenRouter> = Cicerone.create(ScreenRouter())

    fun createNavigator(
        parent: CommunityFlowFragment,
        fragment: CommunityPostsSubFlowFragment,
    ): Navigator {
        return CommunityPostsSubFlowNavigator(
            parent,
            fragment.childFragmentManager,
            R.id.containerCommunityPosts
        )
    }

    fun createRouter(parentRouter: CommunityFlowNavigation): CommunityPostsSubFlowRouter {
        // Passes the parent flow navigation together with this module's own Cicerone router.
        return SubFlowRouterImpl(parentRouter, cicerone.router)
    }

    val navigatorHolder: NavigatorHolder
        get() = cicerone.getNavigatorHolder()
}
