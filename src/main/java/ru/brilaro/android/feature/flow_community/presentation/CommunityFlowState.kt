/*
 * Holds what the community flow keeps between changes. Because of Parcelize it can be written to a
 * Parcel, so CommunityData and UserInfo must be types Parcelize can write.
 */
package ru.brilaro.android.feature.flow_community.presentation

import kotlinx.parcelize.Parcelize

import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.community.model.CommunityData
import ru.brilaro.android.data.user.model.UserInfo

// ═══════════════════════════════════════════════════════════════
// STATE
// ═══════════════════════════════════════════════════════════════

@Parcelize
data class CommunityFlowState(
    val isProgressVisible: Boolean,
    val community: CommunityData,
    val isSubscribeInProcess: Boolean,
    val userInfo: UserInfo,
) : UIState {

    companion object {

        /**
         * Starting state before anything loads: no progress, empty community and empty user info.
         */
        val emptyState = CommunityFlowState(
            isProgressVisible = false,
            community = CommunityData.EMPTY,
            isSubscribeInProcess = false,
            userInfo = UserInfo.Empty,
        )
    }
}
