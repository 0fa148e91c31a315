/*
 * Wires navigation for the about-app flow around one Cicerone instance built on a ScreenRouter.
 * createNavigator places screens in the fragment's child container. createFlowInteractor pairs the
 * main router with the flow router. createFlowBuilder exposes the holder that a navigator must be
 * set on.
 */
package aboutapp

import app.flow.navigation.FlowFragmentNavigator as AboutAppNavigator
import ru.brilaro.android.R
import ru.brilaro.android.feature.flow_about_app.AboutAppFragment
import ru.brilaro.android.feature.main.MainActivity
import ru.brilaro.android.feature.main.router.MainRouter
import app.common.view.CommonView
import app.common.view.CommonViewImpl
import app.navigation.ScreenRouter
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder

class AboutAppNavigationModule {

    /**
     * Created once per module instance, so the interactor's router and the returned holder belong
     * to the same Cicerone.
     */
    private val component =
        Cicerone.create(ScreenRouter())

    fun createNavigator(activity: MainActivity, fragment: AboutAppFragment): Navigator {
        return AboutAppNavigator(
            activity,
            fragment.childFragmentManager,
            R.id.flow_about_app_screen_container,
        )
    }

    fun createFlowInteractor(mainRouter: MainRouter): CommonView =
        CommonViewImpl(mainRouter, component.router)

    fun createFlowBuilder(): NavigatorHolder = component.getNavigatorHolder()
}
