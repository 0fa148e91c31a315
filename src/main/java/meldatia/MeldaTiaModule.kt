package meldatia

import app.navigation.ScreenRouter
import ru.brilaro.android.feature.main.MainActivity
import ru.brilaro.android.feature.main.router.MainRouter
import ru.brilaro.android.feature.write_post.flow_write_post.MeldaTiaFragment
import navigation.flow.FlowNavigator
import main.auth.router.AuthFlowRouter
import main.auth.router.DorveVoParentRouter
import z0.d_2
import z0.i_2
import z0.j

/**
 * Component is created once per module instance, so the holder and router come from the same
 * component.
 */
class MeldaTiaModule {

    private val component = d_2.b.a(ScreenRouter())

    fun provideMeldaTiaNavigator(
        activity: MainActivity,
        fragment: MeldaTiaFragment
    ): i_2 {
        // Uses the flow fragment's child manager, so screens stay inside that fragment.
        return FlowNavigator(activity, fragment.childFragmentManager, 2131364971)
    }

    fun provideNavigatorHolder(): j {
        return component.a()
    }

    fun provideWritePostRouter(mainRouter: MainRouter): DorveVoParentRouter {
        // Throws ClassCastException if component.b() is not a ScreenRouter.
        return AuthFlowRouter(mainRouter, component.b() as ScreenRouter)
    }
}
