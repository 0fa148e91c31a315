/*
 * Dependency module for the write-post flow, built around a per-module Cicerone that holds a
 * ScreenRouter. The router it provides wraps that ScreenRouter alongside MainRouter. The
 * FlowNavigator it builds places screens in the flow fragment's child container once it is set on
 * this module's NavigatorHolder.
 */
package writepostflow

import app.navigation.ScreenRouter
import ru.brilaro.android.R
import ru.brilaro.android.feature.main.MainActivity
import ru.brilaro.android.feature.main.router.MainRouter
import ru.brilaro.android.feature.write_post.flow_write_post.WritePostFlowFragment
import navigation.flow.FlowNavigator
import writepostrouter.WritePostParentRouterImpl
import writepostrouter.WritePostParentRouter
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder

class WritePostFlowModule {

    /**
     * Shared by provideNavigatorHolder and provideWritePostRouter, so router commands reach only a
     * navigator set on this same holder.
     */
    private val component = Cicerone.create(ScreenRouter())

    fun provideWritePostFlowNavigator(
        activity: MainActivity,
        fragment: WritePostFlowFragment
    ): Navigator {
        // Uses the fragment's childFragmentManager, so screens stay inside
        // write_post_flow_container of the flow fragment.
        return FlowNavigator(activity, fragment.childFragmentManager, R.id.write_post_flow_container)
    }

    fun provideNavigatorHolder(): NavigatorHolder {
        return component.getNavigatorHolder()
    }

    fun provideWritePostRouter(mainRouter: MainRouter): WritePostParentRouter {
        // Throws ClassCastException if component.router is not a ScreenRouter.
        return WritePostParentRouterImpl(mainRouter, component.router as ScreenRouter)
    }
}
