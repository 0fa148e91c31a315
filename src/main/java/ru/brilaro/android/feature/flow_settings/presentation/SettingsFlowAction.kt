/*
 * User intents for the settings flow screen: going back, opening the profile, and reloading its
 * info.
 */
package ru.brilaro.android.feature.flow_settings.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class SettingsFlowAction : UiAction {

    data object BackClick : SettingsFlowAction()

    data object OpenProfile : SettingsFlowAction()

    data object RefreshInfo : SettingsFlowAction()

}
