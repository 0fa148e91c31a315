/*
 * Folds each change into a new copy of the state; the when covers the sealed change type
 * exhaustively, so adding a change subtype needs a branch here.
 */
package ru.brilaro.android.feature.flow_ignore.presentation

import ru.brilaro.android.common.arch.presentation.Reducer

class IgnoreFlowReducer : Reducer<IgnoreFlowState, IgnoreFlowChange> {

    override fun reduce(
        state: IgnoreFlowState,
        change: IgnoreFlowChange
    ): IgnoreFlowState = when (change) {
        is IgnoreFlowChange.OnUserInfoChanged -> state.copy(userInfo = change.userInfo)
    }
}
