/*
 * Reducer for the auth flow; reduce casts the state and change to this flow's types and hands them
 * to reduceState.
 */
package ru.brilaro.android.feature.flow_auth.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

class AuthFlowReducer : Reducer<UIState, UiChange> {

    /**
     * Either cast fails with ClassCastException on a foreign type; otherwise reduceState throws
     * NoWhenBranchMatchedException for every change.
     */
    override fun reduce(state: UIState, action: UiChange) =
            reduceState(
                    state = state as AuthFlowState,
                    change = action as AuthFlowBaseViewModel
            )

    // No change type is handled by this reducer
    @Suppress("UNUSED_PARAMETER")
    fun reduceState(state: AuthFlowState, change: AuthFlowBaseViewModel): AuthFlowState =
            throw NoWhenBranchMatchedException()
}
