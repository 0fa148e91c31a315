/*
 * Has no Factory: a ComponentProvider with no arguments supplies the component that injects
 * AppSettingsFragment.
 */
package ru.brilaro.android.feature.settings_application.di

import ru.brilaro.android.feature.settings_application.AppSettingsFragment

interface AppSettingsComponent {
    fun inject(target: AppSettingsFragment)

    interface ComponentProvider {
        fun provideAppSettingsComponent(): AppSettingsComponent
    }
}
