package ru.brilaro.android.feature.flow_community.presentation

import ru.brilaro.android.common.arch.presentation.ItemState
import ru.brilaro.android.data.community.model.CommunityData
import ru.brilaro.android.data.user.model.UserInfo

// ═══════════════════════════════════════════════════════════════
// CHANGES
// ═══════════════════════════════════════════════════════════════

sealed class MineVikChange : ItemState {

    /**
     * Toggles only the screen-wide progress flag. The community data stays as it is.
     */
    data class ProgressVisibility(
        val isVisible: Boolean
    ) : MineVikChange()

    /**
     * Replaces the whole community with the loaded value.
     */
    data class DataLoaded(
        val data: CommunityData
    ) : MineVikChange()

    /**
     * Marks the community as subscribed and also clears the subscribe-in-process flag.
     */
    object ShowCommunityProgress: MineVikChange()

    data class SubscribeProgressVisibility(
        val isVisible: Boolean
    ) : MineVikChange()

    /**
     * Mirrors ShowCommunityProgress with the subscription cleared. Both always end any subscribe
     * progress.
     */
    object HideCommunityProgress: MineVikChange()

    data class UserInfoLoaded(
        val userInfo: UserInfo
    ): MineVikChange()
}
