/*
 * Builds the next state by copying the old one, keeping the fields the change does not touch.
 */
package ru.brilaro.android.feature.flow_notification.presentation

import ru.brilaro.android.common.arch.presentation.Reducer

internal class NotificationsFlowReducer : Reducer<NotificationsFlowState, NotificationsFlowChange> {

    override fun reduce(
        state: NotificationsFlowState,
        change: NotificationsFlowChange
    ): NotificationsFlowState {
        // The when covers every subtype of the sealed class, so a new change type needs a branch
        // here before this compiles.
        return when (change) {
            is NotificationsFlowChange.UserInfoChanged -> state.copy(
                userInfo = change.userInfo
            )
        }
    }
}
