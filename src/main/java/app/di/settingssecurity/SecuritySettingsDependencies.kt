package app.di.settingssecurity

import app.presentation.contracts.FlowRouter
import ru.brilaro.android.feature.settings_security.presentation.SecuritySettingsReducer
import ru.brilaro.android.feature.settings_security.presentation.SecuritySettingsStateMapper

/**
 * The security settings screen's module. The screen routes straight through the settings flow's
 * router.
 */
class SecuritySettingsDependencies {

    fun providePresenter(): SecuritySettingsReducer = SecuritySettingsReducer()

    fun provideViewModel(): SecuritySettingsStateMapper = SecuritySettingsStateMapper()

    fun provideRepository(contractView: FlowRouter): FlowRouter = contractView
}
