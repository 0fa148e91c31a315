/*
 * Builds the post flow's navigation objects around one Cicerone instance that this module owns.
 * The navigator holder exposed here and the flow router handed out both come from that instance,
 * so commands sent through the router reach whichever navigator is installed on the holder. The
 * write-comment router wraps the flow router, and the post router wraps the main router.
 */
package app.mainmodule

import authflow.AuthFlowNavigator
import authflow.AuthFlowRouterImpl
import navigation.PostRouter
import childrouter.ChildRouterImpl
import app.flow.fragment.MainFragmentFlow
import app.navigation.ScreenRouter
import app.writecomment.WriteCommentAction
import ru.brilaro.android.feature.write_comment.WriteCommentRouter
import ru.brilaro.android.R
import ru.brilaro.android.feature.flow_post.PostFlowFragment
import ru.brilaro.android.feature.main.MainActivity
import ru.brilaro.android.feature.main.router.MainRouter
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder

class PostFlowModule {
    /**
     * One instance per module, so the holder and the flow router stay paired for this module's
     * lifetime.
     */
    private val navigationHolder = Cicerone.create(ScreenRouter())

    fun provideNavigatorHolder(): NavigatorHolder {
        return navigationHolder.getNavigatorHolder()
    }

    fun provideNavigator(mainActivity: MainActivity, fragment: PostFlowFragment): Navigator {
        // Screens are placed in post_flow_container through the flow fragment's child fragment
        // manager, so they live inside that fragment.
        return MainFragmentFlow(
                mainActivity,
                fragment.childFragmentManager,
                containerId = R.id.post_flow_container
        )
    }

    fun provideFlowRouter(mainRouter: MainRouter): AuthFlowNavigator {
        return AuthFlowRouterImpl(mainRouter, navigationHolder.router as ScreenRouter)
    }

    fun providePostRouter(mainRouter: MainRouter): PostRouter {
        return ChildRouterImpl(mainRouter)
    }

    fun provideAuthFlow(authRouter: AuthFlowNavigator): WriteCommentRouter {
        return WriteCommentAction(authRouter)
    }

}
