/*
 * Applies changes to the flow state. The only change replaces the user info and leaves the
 * progress flag and current screen as they were.
 */
package ru.brilaro.android.feature.flow_subscriptions.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

class SubscriptionsFlowReducer : Reducer<UIState, UiChange> {
    /**
     * Both casts throw ClassCastException if given another state or change type.
     */
    override fun reduce(state: UIState, change: UiChange): UIState {
        return reduce(state as SubscriptionsFlowState, change as SubscriptionsFlowChange)
    }

    /**
     * This when is an expression over a sealed class, so a new change type fails to compile until
     * it gets a branch here.
     */
    fun reduce(state: SubscriptionsFlowState, change: SubscriptionsFlowChange): SubscriptionsFlowState {
        return when (change) {
            is SubscriptionsFlowChange.OnUserInfoChanged -> state.copy(userInfo = change.userInfo)
        }
    }
}
