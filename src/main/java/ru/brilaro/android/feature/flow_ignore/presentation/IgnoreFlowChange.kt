/*
 * The only change the reducer handles: a new user info value arriving from the user stream.
 */
package ru.brilaro.android.feature.flow_ignore.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.user.model.UserInfo

sealed class IgnoreFlowChange : UiChange {
    data class OnUserInfoChanged(val userInfo: UserInfo) : IgnoreFlowChange()
}
