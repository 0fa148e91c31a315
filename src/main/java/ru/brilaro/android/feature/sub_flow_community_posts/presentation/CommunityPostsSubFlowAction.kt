/*
 * User intents for the community posts sub-flow, handled in the view model's processAction.
 */
package ru.brilaro.android.feature.sub_flow_community_posts.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class CommunityPostsSubFlowAction : UiAction {
    object Back : CommunityPostsSubFlowAction()
    /**
     * Carries the new value, which is forwarded as a state change.
     */
    data class HideVisitedChanged(val hideVisited: Boolean) : CommunityPostsSubFlowAction()
    object ShowHideVisitedClick : CommunityPostsSubFlowAction()
    object OpenPosts : CommunityPostsSubFlowAction()
}
