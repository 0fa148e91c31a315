/*
 * Applies each change by copying the state; a user info change replaces only the user info field.
 */
package ru.brilaro.android.feature.flow_communities.presentation

import ru.brilaro.android.common.arch.presentation.Reducer

class CommunitiesFlowReducer : Reducer<CommunitiesFlowState, CommunitiesFlowChange> {

    override fun reduce(state: CommunitiesFlowState, change: CommunitiesFlowChange): CommunitiesFlowState {
        // The when is exhaustive over the sealed class, so adding a change type will not compile
        // until it is handled here.
        return when (change) {
            is CommunitiesFlowChange.OnUserInfoChanged -> state.copy(userInfo = change.userInfo)
        }
    }
}
