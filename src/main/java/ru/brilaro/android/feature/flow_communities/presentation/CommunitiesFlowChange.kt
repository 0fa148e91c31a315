package ru.brilaro.android.feature.flow_communities.presentation

import ru.brilaro.android.common.arch.presentation.ItemState
import ru.brilaro.android.data.user.model.UserInfo

/**
 * The only change kind, so the reducer handles just this one case.
 */
sealed class CommunitiesFlowChange : ItemState {

    data class OnUserInfoChanged(
            val userInfo: UserInfo
    ) : CommunitiesFlowChange()
}
