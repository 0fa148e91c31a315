package ru.brilaro.android.feature.settings_notification.presentation

import ru.brilaro.android.common.arch.presentation.UiMapper

class SettingsViewStateMapper: UiMapper<NotificationSettingsState, SettingsViewState> {
    override fun map(state: NotificationSettingsState): SettingsViewState {
        // Arguments are positional: initialLoading, then progressVisible as loading; tempSetting
        // is not passed on.
        return SettingsViewState(
            state.initialLoading,
            state.progressVisible,
            state.settings
        )
    }
}
