/*
 * Injector contract for the ignore settings screen: the component is created from
 * IgnoreSettingsInputData through Factory or ComponentProvider, and inject then takes the
 * IgnoreSettingsFragment.
 */
package app.di.ignoresettings

import ru.brilaro.android.feature.ignore_settings.IgnoreSettingsFragment
import ru.brilaro.android.feature.ignore_settings.IgnoreSettingsInputData

interface IgnoreSettingsComponent {
    fun inject(target: IgnoreSettingsFragment)

    interface Factory {
        fun create(inputData: IgnoreSettingsInputData): IgnoreSettingsComponent
    }

    interface ComponentProvider {
        fun provideIgnoreSettingsComponent(inputData: IgnoreSettingsInputData): IgnoreSettingsComponent
    }
}
