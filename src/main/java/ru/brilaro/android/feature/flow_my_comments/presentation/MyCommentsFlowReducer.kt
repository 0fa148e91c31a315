/*
 * Applies each change by returning a copied state, leaving the previous state object unchanged.
 */
package ru.brilaro.android.feature.flow_my_comments.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

class MyCommentsFlowReducer : Reducer<UIState, UiChange> {

    override fun reduce(state: UIState, change: UiChange): UIState {
        // The casts throw ClassCastException on a state or change of any other type.
        return applyChange(state = state as MyCommentsFlowState, change = change as MyCommentsFlowChange)
    }

    /**
     * New change subclasses need a branch here.
     */
    fun applyChange(state: MyCommentsFlowState, change: MyCommentsFlowChange): MyCommentsFlowState =
        when (change) {
            is MyCommentsFlowChange.OnUserInfoChanged -> state.copy(userInfo = change.userInfo)
        }
}
