/*
 * Suspending shortcut that loads settings through the view model's userService.
 */
package ru.brilaro.android.feature.settings_security.presentation

internal suspend fun SecuritySettingsViewModel.loadUserSettings() = userService.loadSettings()
