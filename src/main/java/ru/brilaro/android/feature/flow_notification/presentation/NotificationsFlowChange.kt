/*
 * Defines the only change this flow has, a new UserInfo, which the reducer copies into the state.
 */
package ru.brilaro.android.feature.flow_notification.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.user.model.UserInfo

internal sealed class NotificationsFlowChange : UiChange {
    data class UserInfoChanged(
        val userInfo: UserInfo,
    ) : NotificationsFlowChange() {
        override fun toString(): String = "OnUserInfoChanged(userInfo=$userInfo)"
    }
}
