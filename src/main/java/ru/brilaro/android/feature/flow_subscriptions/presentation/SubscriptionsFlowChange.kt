/*
 * Defines the flow's only state change, which carries new user info for SubscriptionsFlowReducer
 * to apply.
 */
package ru.brilaro.android.feature.flow_subscriptions.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.user.model.UserInfo

sealed class SubscriptionsFlowChange : UiChange {
    data class OnUserInfoChanged(val userInfo: UserInfo) : SubscriptionsFlowChange()
}
