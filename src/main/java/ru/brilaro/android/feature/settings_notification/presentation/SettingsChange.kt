/*
 * Each subtype carries one update for the notification settings state, and SettingsReducer applies
 * it with copy. The Temp changes edit only the draft item, not the saved list.
 */
package ru.brilaro.android.feature.settings_notification.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.notification.model.NotificationSettings

sealed class SettingsChange: UiChange {
    data class SaveSettings(val data: NotificationSettings) : SettingsChange()
    data class TempSettingsSelected(val data: NotificationSettings) : SettingsChange()
    data class InitialLoadVisibility(val isLoading: Boolean) : SettingsChange()
    data class ProgressVisibility(val isLoading: Boolean) : SettingsChange()
    data class TempSettingsBellChanged(val isBell: Boolean) : SettingsChange()
    data class TempSettingsPushChanged(val isPush: Boolean) : SettingsChange()

    /**
     * Replaces the whole list rather than merging it.
     */
    data class DataLoaded(val data: List<NotificationSettings>) : SettingsChange()
}
