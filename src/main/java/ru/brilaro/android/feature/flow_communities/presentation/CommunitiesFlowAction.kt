/*
 * The user actions the communities flow screen dispatches; each is a stateless singleton object,
 * so they compare by identity.
 */
package ru.brilaro.android.feature.flow_communities.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class CommunitiesFlowAction : UiAction {

    object Back: CommunitiesFlowAction()
    object Login: CommunitiesFlowAction()
    object Close: CommunitiesFlowAction()
    object Notifications: CommunitiesFlowAction()
    object Help: CommunitiesFlowAction()
}
