/*
 * Computes the next state from the current state and a change, without mutating either.
 */
package ru.brilaro.android.feature.flow_rated_posts.presentation

import ru.brilaro.android.common.arch.presentation.Reducer

class RatedPostsFlowReducer : Reducer<RatedPostsFlowState, RatedPostsFlowChange> {

    override fun reduce(
        state: RatedPostsFlowState,
        change: RatedPostsFlowChange
    ): RatedPostsFlowState {
        // Exhaustive over the sealed changes, so a new change subclass needs a branch here.
        return when (change) {
            is RatedPostsFlowChange.SearchTextChanged -> state.withSearchText(change.searchText)
        }
    }
}
