/*
 * Read-only view model for the settings screen: both loading flags are private constructor values
 * exposed through getters, and the settings list is passed through as given.
 */
package ru.brilaro.android.feature.settings_notification.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.data.notification.model.NotificationSettings

class SettingsViewState(
    private val initialLoading: Boolean,
    private val loading: Boolean,
    val notificationSettings: List<NotificationSettings>,
) : UiModel {

    val isLoading get(): Boolean = loading
    val isInitialLoading get(): Boolean = initialLoading
}
