/*
 * Injection contract of the settings flow: made from the flow fragment and its
 * SettingsFlowInputData, it injects that fragment and hands out the factories of five child
 * settings screens (categories, notifications, profile, unauth profile, security).
 */
package settingsflow

import app.di.categories.CategoriesSettingsComponent
import app.di.settingssecurity.SecuritySettingsComponent
import di.NotificationSettingsComponent
import di.ProfileSettingsComponent
import di.UnauthProfileSettingsComponent
import ru.brilaro.android.feature.flow_settings.SettingsFlowFragment
import ru.brilaro.android.feature.flow_settings.SettingsFlowInputData

interface SettingsFlowComponent {
    fun inject(target: SettingsFlowFragment)
    /**
     * Each child comes through the builder or factory type it declares itself, so some of these
     * "factory" methods return a Builder.
     */
    fun categoriesSettingsComponentFactory(): CategoriesSettingsComponent.Builder
    fun notificationSettingsComponentFactory(): NotificationSettingsComponent.Factory
    fun profileSettingsComponentFactory(): ProfileSettingsComponent.Factory
    fun unauthProfileSettingsComponentFactory(): UnauthProfileSettingsComponent.Factory
    fun securitySettingsComponentFactory(): SecuritySettingsComponent.SecuritySettingsComponentBuilder

    interface Factory {
        fun create(target: SettingsFlowFragment, inputData: SettingsFlowInputData): SettingsFlowComponent
    }

    interface ComponentProvider {
        fun provideSettingsFlowComponent(target: SettingsFlowFragment, inputData: SettingsFlowInputData): SettingsFlowComponent
    }
}
