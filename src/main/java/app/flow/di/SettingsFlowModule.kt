package app.flow.di

import flownavigator.FragmentFlowNavigator
import app.presentation.contracts.ContractView
import app.presentation.contracts.FlowRouterImpl
import app.navigation.ScreenRouter
import ru.brilaro.android.R
import ru.brilaro.android.feature.flow_settings.SettingsFlowFragment
import ru.brilaro.android.feature.main.MainActivity
import ru.brilaro.android.feature.main.router.MainRouter
import z0.d_2
import z0.i_2
import z0.j

/**
 * Holds one component for the module's lifetime; getRouter and createParentRouter both read from
 * it.
 */
class SettingsFlowModule {
    private val component = d_2.b.a(ScreenRouter())

    fun getRouter(): j = component.a()

    /**
     * Fragments go into R.id.flowSettingsContainer through the settings fragment's child fragment
     * manager.
     */
    fun createNavigator(
        activity: MainActivity,
        fragmentApp: SettingsFlowFragment,
    ): i_2 = FragmentFlowNavigator(
        activity,
        fragmentApp.childFragmentManager,
        R.id.flowSettingsContainer
    )

    fun createParentRouter(mainRouter: MainRouter): ContractView =
        FlowRouterImpl(mainRouter, component.b())
}
