/*
 * Builds each new NotificationSettingsState from the old state and a SettingsChange, and never
 * mutates the input. Loading flags and the list are replaced outright, and Temp changes edit only
 * tempNotificationSetting. SaveSettings copies bell and push onto the list item of the same type.
 */
package ru.brilaro.android.feature.settings_notification.presentation

import ru.brilaro.android.common.arch.presentation.Reducer

class SettingsReducer : Reducer<NotificationSettingsState, SettingsChange> {

    override fun reduce(state: NotificationSettingsState, change: SettingsChange): NotificationSettingsState {
        return when (change) {
            is SettingsChange.DataLoaded -> {
                state.copy(settings = change.data)
            }
            is SettingsChange.InitialLoadVisibility -> {
                state.copy(isInitialLoading = change.isLoading)
            }
            is SettingsChange.ProgressVisibility -> {
                state.copy(isProgressVisible = change.isLoading)
            }
            is SettingsChange.TempSettingsSelected -> {
                state.copy(tempNotificationSetting = change.data)
            }
            is SettingsChange.TempSettingsPushChanged -> {
                // Only push changes here; every other draft field, type included, keeps its value.
                state.copy(tempNotificationSetting = state.tempNotificationSetting.copy(push = change.isPush))
            }
            is SettingsChange.TempSettingsBellChanged -> {
                state.copy(tempNotificationSetting = state.tempNotificationSetting.copy(bell = change.isBell))
            }
            is SettingsChange.SaveSettings -> {
                // find returns the first item whose type matches; if there is none, newItem is
                // null and the list is copied unchanged.
                val itemForUpdate = state.settings.find { it.type == change.data.type }
                val newItem = itemForUpdate?.copy(
                    bell = change.data.bell,
                    push = change.data.push
                )

                // Working on a mutable copy means the replacement below leaves state.settings
                // itself untouched.
                val newSettings = state.settings.toMutableList()
                if (itemForUpdate != null && newItem != null) {
                    // Replacing in place keeps the updated item at its position in the list.
                    newSettings[newSettings.indexOf(itemForUpdate)] = newItem
                }

                state.copy(settings = newSettings)
            }
        }
    }
}
