package ru.brilaro.android.feature.settings_notification.presentation

import ru.brilaro.android.common.arch.presentation.UiMapper

class SettingsViewStateMapper: UiMapper<NotificationSettingsState, SettingsViewState> {
    override fun map(state: NotificationSettingsState): SettingsViewState {
        // Arguments are positional: isInitialLoading, then isProgressVisible as loading; the draft
        // is not passed on.
        return SettingsViewState(
            state.isInitialLoading,
            state.isProgressVisible,
            state.settings
        )
    }
}
