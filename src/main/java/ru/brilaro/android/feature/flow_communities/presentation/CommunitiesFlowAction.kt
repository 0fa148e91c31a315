package ru.brilaro.android.feature.flow_communities.presentation

import ru.brilaro.android.common.arch.presentation.HeaderItem

/**
 * Header actions; processAction maps each one to a single router call.
 */
sealed class CommunitiesFlowAction : HeaderItem {

    object Back: CommunitiesFlowAction()
    object Login: CommunitiesFlowAction()
    object Close: CommunitiesFlowAction()
    object Notifications: CommunitiesFlowAction()
    object Help: CommunitiesFlowAction()
}
