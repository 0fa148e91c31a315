/*
 * Turns the state into the view's presentation model, copying both fields unchanged.
 */
package ru.brilaro.android.feature.sub_flow_community_posts.presentation

import ru.brilaro.android.common.arch.presentation.UiMapper

class CommunityPostsSubFlowMapper : UiMapper<CommunityPostsSubFlowState, CommunityPostsSubFlowPresentationModel> {

    /**
     * Arguments are positional, so their order must match the model's constructor.
     */
    override fun map(state: CommunityPostsSubFlowState): CommunityPostsSubFlowPresentationModel =
        CommunityPostsSubFlowPresentationModel(
            state.isProgressVisible,
            state.hideVisited
        )
}
