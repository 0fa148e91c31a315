/*
 * Suspending load of settings through the view model's settings service.
 */
package ru.brilaro.android.feature.settings_profile.presentation

private class SettingsLoader(val viewModel: ProfileSettingsViewModel) {

    suspend fun load() = viewModel.settingsService.getSettings()

}
