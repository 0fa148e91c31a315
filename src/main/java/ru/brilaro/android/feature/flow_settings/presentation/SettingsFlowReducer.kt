/*
 * Folds settings flow changes into new state: each change copies the state and replaces only its
 * own field, leaving every other field unchanged.
 */
package ru.brilaro.android.feature.flow_settings.presentation

import ru.brilaro.android.common.arch.presentation.Reducer

class SettingsFlowReducer : Reducer<SettingsFlowState, SettingsFlowChange> {

    override fun reduce(
        state: SettingsFlowState,
        change: SettingsFlowChange
    ): SettingsFlowState = when (change) {
        is SettingsFlowChange.OnUserInfoChanged -> state.copy(userInfo = change.userInfo)
        is SettingsFlowChange.CommonSettingsLoaded -> state.copy(isProfileDeleted = change.settings.isProfileDeleted)
    }
}
