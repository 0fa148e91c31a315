/*
 * User intents the ignore flow screen can emit; the view model turns each one into a router call.
 */
package ru.brilaro.android.feature.flow_ignore.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class IgnoreFlowAction : UiAction {
    object BackAction : IgnoreFlowAction()
    object LoginAction : IgnoreFlowAction()
    object OpenHelpAction : IgnoreFlowAction()
    object OpenRulesAction : IgnoreFlowAction()
    object OpenProfileAction : IgnoreFlowAction()
}
