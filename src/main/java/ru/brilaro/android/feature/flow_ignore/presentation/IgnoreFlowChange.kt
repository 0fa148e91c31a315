package ru.brilaro.android.feature.flow_ignore.presentation

import ru.brilaro.android.common.arch.presentation.ItemState
import ru.brilaro.android.data.user.model.UserInfo

sealed class IgnoreFlowChange : ItemState {
    /**
     * Latest user info. The reducer replaces the stored value with it.
     */
    data class OnUserInfoChanged(val userInfo: UserInfo) : IgnoreFlowChange()
}
