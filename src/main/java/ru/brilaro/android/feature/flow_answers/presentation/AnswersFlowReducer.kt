/*
 * Applies each change by returning a copy of the state, with OnUserInfoChanged swapping in the new
 * user info. The when has no else, so a new change subtype needs its own branch here.
 */
package ru.brilaro.android.feature.flow_answers.presentation

import ru.brilaro.android.common.arch.presentation.Reducer

class AnswersFlowReducer : Reducer<AnswersFlowState, AnswersFlowChange> {

    override fun reduce(state: AnswersFlowState, change: AnswersFlowChange): AnswersFlowState =
        when (change) {
            is AnswersFlowChange.OnUserInfoChanged -> state.copy(userInfo = change.userInfo)
        }
}
