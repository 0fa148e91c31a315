/*
 * Lists the user actions the notifications flow screen can send;
 * NotificationsFlowViewModel.processAction turns each one into a router call.
 */
package ru.brilaro.android.feature.flow_notification.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

internal sealed class NotificationsFlowAction : UiAction {
    object BackAction : NotificationsFlowAction()
    object LoginAction : NotificationsFlowAction()
    object OpenHelpAction : NotificationsFlowAction()
    object OpenSettingsAction : NotificationsFlowAction()
    object OpenAccountAction : NotificationsFlowAction()
    object OpenProfileAction : NotificationsFlowAction()
}
