/*
 * Defines the two user actions the auth flow screen handles: close or proceed.
 */
package ru.brilaro.android.feature.flow_auth.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class AuthFlowAction : UiAction {

    object Close : AuthFlowAction()
    object Proceed : AuthFlowAction()
}
