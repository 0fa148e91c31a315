/*
 * The only state change: new user info, which the reducer copies into the flow state.
 */
package ru.brilaro.android.feature.flow_my_comments.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.user.model.UserInfo

sealed class MyCommentsFlowChange : UiChange {

    data class OnUserInfoChanged(
        val userInfo: UserInfo
    ) : MyCommentsFlowChange()
}
