/*
 * Suspending fetch of app settings through the view model's settings service.
 */
package ru.brilaro.android.feature.settings_profile.presentation

private class SettingsFetcher(val viewModel: ProfileSettingsViewModel) {

    suspend fun fetch() = viewModel.settingsService.getAppSettings()

}
