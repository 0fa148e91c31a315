/*
 * Computes the next state from each change, replacing only hideVisited and keeping
 * isProgressVisible.
 */
package ru.brilaro.android.feature.sub_flow_community_posts.presentation

import ru.brilaro.android.common.arch.presentation.Reducer

class CommunityPostsSubFlowReducer : Reducer<CommunityPostsSubFlowState, CommunityPostsSubFlowChange> {

    /**
     * The when covers every case of the sealed change type, so each new change type must be
     * handled here.
     */
    override fun reduce(
        state: CommunityPostsSubFlowState,
        change: CommunityPostsSubFlowChange
    ): CommunityPostsSubFlowState =
        when (change) {
            is CommunityPostsSubFlowChange.HideVisitedChanged -> state.copy(hideVisited = change.hideVisited)
        }
}
