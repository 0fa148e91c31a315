package app.minevik

import app.minevik.navigator.MineVikNavigator
import subflow.router.MineVikRouterInterface
import subflow.router.SubFlowRouterImpl
import app.flow.community.MineVikNavigation
import app.navigation.ScreenRouter
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import ru.brilaro.android.R
import ru.brilaro.android.feature.flow_community.MineVikFragment
import ru.brilaro.android.feature.sub_flow_community_posts.CommunityPostsSubFlowFragment

class MineVikNavigationModule {
    /**
     * A private Cicerone per module keeps the community posts stack apart from the parent flow.
     */
    private val cicerone: Cicerone<ScreenRouter> = Cicerone.create(ScreenRouter())

    fun createNavigator(
        parent: MineVikFragment,
        fragment: CommunityPostsSubFlowFragment,
    ): Navigator {
        // Using the sub-flow fragment's child manager places these screens inside that fragment.
        return MineVikNavigator(
            parent,
            fragment.childFragmentManager,
            R.id.containerCommunityPosts
        )
    }

    /**
     * Commands on this router are buffered until a navigator is set on navigatorHolder.
     */
    fun createRouter(parentRouter: MineVikNavigation): MineVikRouterInterface {
        return SubFlowRouterImpl(parentRouter, cicerone.router)
    }

    val navigatorHolder: NavigatorHolder
        get() = cicerone.getNavigatorHolder()
}
