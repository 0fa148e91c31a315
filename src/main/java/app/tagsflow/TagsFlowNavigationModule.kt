/*
 * Owns one Cicerone instance for the tags flow and builds its navigator, router and navigator
 * holder from it. The router wraps the main router together with this Cicerone's router, so its
 * commands reach the navigator set on this module's holder.
 */
package app.tagsflow

import app.flow.navigation.FlowFragmentNavigator as TagsFlowNavigator
import app.navigation.ScreenRouter
import tagsflowrouter.TagsFlowRouter
import tagsflowrouter.TagsFlowRouterImpl
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import ru.brilaro.android.R
import ru.brilaro.android.feature.flow_tags.TagsFlowFragment
import ru.brilaro.android.feature.main.MainActivity
import ru.brilaro.android.feature.main.router.MainRouter

class TagsFlowNavigationModule {
    private val cicerone: Cicerone<ScreenRouter> = Cicerone.create(ScreenRouter())

    fun createNavigator(
        activity: MainActivity,
        fragment: TagsFlowFragment,
    ): Navigator {
        // Uses the fragment's child manager, so tag screens are placed in containerTags inside
        // that fragment.
        return TagsFlowNavigator(activity, fragment.childFragmentManager, R.id.containerTags)
    }

    fun createRouter(mainRouter: MainRouter): TagsFlowRouter {
        return TagsFlowRouterImpl(mainRouter, cicerone.router)
    }

    val navigatorHolder: NavigatorHolder
        get() = cicerone.getNavigatorHolder()
}
