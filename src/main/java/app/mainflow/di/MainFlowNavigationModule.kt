/*
 * Wires the main flow's navigation around one Cicerone held by this module instance, so every
 * router handed out and the NavigatorHolder share one command stream. Four interfaces are served,
 * each by a MainFlowRouterImpl pairing the app-level MainRouter with that inner router. The
 * Navigator built from the activity and flow fragment only receives those commands once something
 * sets it on the provided holder.
 */
package app.mainflow.di

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import dagger.Module
import dagger.Provides
import feed.SearchListRouter
import filterrouter.FilterParentRouter
import app.navigation.ScreenRouter
import app.fragment.MainFlowFragmentNavigator as FragmentNavigator
import app.flow.parent.MainNavigation
import auth.flow.view.MainFlowRouter
import auth.flow.view.MainFlowRouterImpl
import ru.brilaro.android.R
import ru.brilaro.android.feature.flow_main.MainFlowFragment
import ru.brilaro.android.feature.main.MainActivity
import ru.brilaro.android.feature.main.router.MainRouter

@Module
class MainFlowNavigationModule {

    /**
     * Created with the module, so a second module instance would get its own separate router and
     * holder.
     */
    private val singletonProvider = Cicerone.create(ScreenRouter())

    /**
     * Each provider builds a new MainFlowRouterImpl, but all of them wrap the same inner router.
     */
    @Provides
    fun provideRouterInteractor(mainRouter: MainRouter): FilterParentRouter {
        return MainFlowRouterImpl(
            mainRouter,
            singletonProvider.router,
        )
    }

    @Provides
    fun provideNavigator(activity: MainActivity, fragment: MainFlowFragment): Navigator {
        // Passing the child fragment manager and R.id.mainFlowContainer keeps transactions inside
        // the flow fragment rather than the activity.
        val defaultFragmentNavigator = FragmentNavigator(
            activity,
            fragment.childFragmentManager,
            R.id.mainFlowContainer
        )
        return defaultFragmentNavigator
    }

    @Provides
    fun provideMainRouterContract(mainRouter: MainRouter): MainFlowRouter {
        return MainFlowRouterImpl(
            mainRouter,
            singletonProvider.router,
        )
    }

    @Provides
    fun provideCicerone(): NavigatorHolder {
        return singletonProvider.getNavigatorHolder()
    }

    @Provides
    fun provideParentRouterInteractor(parentRouter: MainRouter): MainNavigation {
        return MainFlowRouterImpl(
            parentRouter,
            singletonProvider.router,
        )
    }

    @Provides
    fun provideSearchListRouter(mainRouter: MainRouter): SearchListRouter {
        return MainFlowRouterImpl(
            mainRouter,
            singletonProvider.router
        )
    }
}
