package app.bradero.di

import app.navigation.ScreenRouter
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import ru.brilaro.android.R
import ru.brilaro.android.feature.flow_user_posts.BradeRoFragment
import ru.brilaro.android.feature.main.MainActivity
import ru.brilaro.android.feature.main.router.MainRouter
import userpostsflow.ForwardFragmentNavigator
import userpostsrouter.BradeRoNavigator
import userpostsrouter.UserPostsRouter

class UserPostsModule {

    /**
     * navigatorHolder and the router given to BradeRoNavigator share this Cicerone, so that
     * router's commands reach the navigator set on this holder.
     */
    private val component = Cicerone.create(ScreenRouter())

    val navigatorHolder: NavigatorHolder
        get() = component.getNavigatorHolder()

    /**
     * Screens are placed in the flow fragment's child fragment manager, inside
     * bradeRoContainer.
     */
    fun createUserPostsNavigator(
        activity: MainActivity,
        fragment: BradeRoFragment,
    ): Navigator = ForwardFragmentNavigator(
        activity,
        fragment.childFragmentManager,
        R.id.bradeRoContainer
    )

    fun createUserPostsRouter(mainRouter: MainRouter): UserPostsRouter {
        return BradeRoNavigator(mainRouter, component.router)
    }

}
