package ru.brilaro.android.feature.flow_community.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.community.model.CommunityData
import ru.brilaro.android.data.user.model.UserInfo

// ═══════════════════════════════════════════════════════════════
// CHANGES
// ═══════════════════════════════════════════════════════════════

sealed class CommunityFlowChange : UiChange {

    /**
     * Toggles only the screen-wide progress flag. The community data stays as it is.
     */
    data class ProgressVisibility(
        val isVisible: Boolean
    ) : CommunityFlowChange()

    /**
     * Replaces the whole community with the loaded value.
     */
    data class DataLoaded(
        val data: CommunityData
    ) : CommunityFlowChange()

    /**
     * Marks the community as subscribed and also clears the subscribe-in-process flag.
     */
    object ShowCommunityProgress: CommunityFlowChange()

    data class SubscribeProgressVisibility(
        val isVisible: Boolean
    ) : CommunityFlowChange()

    /**
     * Mirrors ShowCommunityProgress with the subscription cleared. Both always end any subscribe
     * progress.
     */
    object HideCommunityProgress: CommunityFlowChange()

    data class UserInfoLoaded(
        val userInfo: UserInfo
    ): CommunityFlowChange()
}
