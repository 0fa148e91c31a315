/*
 * Injects UnauthProfileSettingsFragment; both its Factory and its ComponentProvider create the
 * component without any input data.
 */
package di

import ru.brilaro.android.feature.settings_profile.UnauthProfileSettingsFragment

interface UnauthProfileSettingsComponent {
    fun inject(target: UnauthProfileSettingsFragment)

    interface Factory {
        fun create(): UnauthProfileSettingsComponent
    }

    interface ComponentProvider {
        fun provideUnauthProfileSettingsComponent(): UnauthProfileSettingsComponent
    }
}
