package ru.brilaro.android.feature.flow_settings.presentation

import ru.brilaro.android.common.arch.presentation.HeaderItem

/**
 * User intents that processAction in SettingsFlowViewModel handles.
 */
sealed class SettingsFlowAction : HeaderItem {

    data object BackClick : SettingsFlowAction()

    data object OpenProfile : SettingsFlowAction()

    data object RefreshInfo : SettingsFlowAction()

}
