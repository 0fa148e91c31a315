/*
 * The actions the community flow screen can dispatch, each a stateless singleton: refreshing,
 * going back, sharing, subscription and ignore toggles, reporting and opening the rules.
 */
package ru.brilaro.android.feature.flow_community.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class CommunityFlowEvent: UiAction {
    object Refresh: CommunityFlowEvent()
    object Back: CommunityFlowEvent()
    object Share: CommunityFlowEvent()
    object Subscribe: CommunityFlowEvent()
    object Unsubscribe: CommunityFlowEvent()
    object Ignore: CommunityFlowEvent()
    object Unignore: CommunityFlowEvent()
    object Report: CommunityFlowEvent()
    object OpenRules: CommunityFlowEvent()
}
