/*
 * Builds the profile settings reducer, UI mapper and router; each call returns a new instance,
 * with no caching.
 */
package app.di.profile

import app.presentation.contracts.FlowRouter
import profilerouter.SettingsProfileRouter
import profilerouter.SettingsProfileRouterImpl
import ru.brilaro.android.feature.settings_profile.presentation.ProfileSettingsReducer
import ru.brilaro.android.feature.settings_profile.presentation.ProfileSettingsUiMapper

class SettingsProfileModule {

    fun createPresenter(): ProfileSettingsReducer = ProfileSettingsReducer()

    fun createViewState(): ProfileSettingsUiMapper = ProfileSettingsUiMapper()

    /**
     * The router wraps whatever FlowRouter the caller passes.
     */
    fun createRouter(
        parentRouter: FlowRouter
    ): SettingsProfileRouter =
        SettingsProfileRouterImpl(parentRouter)
}
