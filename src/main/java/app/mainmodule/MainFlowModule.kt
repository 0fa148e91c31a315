package app.mainmodule

import authflow.AuthFlowNavigator
import authflow.AuthFlowRouterImpl
import app.authrouter.AuthRouter
import app.authrouter.AuthRouterImpl
import app.flow.fragment.MainFragmentFlow
import app.navigation.ScreenRouter
import app.writecomment.WriteCommentAction
import app.writecomment.WriteCommentRouter
import ru.brilaro.android.R
import ru.brilaro.android.feature.flow_post.PostFlowFragment
import ru.brilaro.android.feature.main.MainActivity
import ru.brilaro.android.feature.main.router.MainRouter
import z0.d_2
import z0.i_2
import z0.j

class MainFlowModule {
    /**
     * One holder per module instance, so the navigator holder and the flow router below share it.
     */
    private val navigationHolder = d_2.b.a(ScreenRouter())

    fun provideNavigatorHolder(): j {
        return navigationHolder.a()
    }

    /**
     * Screens go into post_flow_container through the post flow fragment's child fragment manager,
     * not the activity's.
     */
    fun provideNavigator(mainActivity: MainActivity, fragment: PostFlowFragment): i_2 {
        return MainFragmentFlow(
                mainActivity,
                fragment.childFragmentManager,
                containerResId = R.id.post_flow_container
        )
    }

    fun provideFlowRouter(mainRouter: MainRouter): AuthFlowNavigator {
        // The cast throws ClassCastException if the holder's router is not a ScreenRouter.
        return AuthFlowRouterImpl(mainRouter, navigationHolder.b() as ScreenRouter)
    }

    fun provideAuthRouter(mainRouter: MainRouter): AuthRouter {
        return AuthRouterImpl(mainRouter)
    }

    fun provideAuthFlow(authRouter: AuthFlowNavigator): WriteCommentRouter {
        return WriteCommentAction(authRouter)
    }

}
