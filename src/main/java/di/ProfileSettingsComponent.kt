/*
 * Injects ProfileSettingsFragment; the Factory and the ComponentProvider each return this
 * component without needing any input.
 */
package di

import ru.brilaro.android.feature.settings_profile.ProfileSettingsFragment

interface ProfileSettingsComponent {
    fun inject(target: ProfileSettingsFragment)

    interface Factory {
        fun create(): ProfileSettingsComponent
    }

    interface ComponentProvider {
        fun provideProfileSettingsComponent(): ProfileSettingsComponent
    }
}
