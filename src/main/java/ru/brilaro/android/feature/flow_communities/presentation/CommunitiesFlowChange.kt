/*
 * Changes that the communities flow reducer applies; the only one replaces the user info held in
 * state.
 */
package ru.brilaro.android.feature.flow_communities.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.user.model.UserInfo

sealed class CommunitiesFlowChange : UiChange {

    data class OnUserInfoChanged(
            val userInfo: UserInfo
    ) : CommunitiesFlowChange()
}
