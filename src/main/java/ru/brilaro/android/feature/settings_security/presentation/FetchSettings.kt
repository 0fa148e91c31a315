/*
 * Suspending shortcut that reads settings through the view model's settingsService.
 */
package ru.brilaro.android.feature.settings_security.presentation

internal suspend fun SecuritySettingsViewModel.fetchSettings() = settingsService.getSettings()
