/*
 * Suspending load of user info through the view model's user service.
 */
package ru.brilaro.android.feature.settings_profile.presentation

private class UserLoader(val viewModel: ProfileSettingsViewModel) {

    suspend fun load() = viewModel.userService.loadUserInfo()

}
