/*
 * Applies each community change to the state by returning an updated copy. Progress and subscribe
 * flags are set directly, and loaded community and user info replace their fields. The two
 * subscription changes flip the subscribed flag and end subscribe progress.
 */
package ru.brilaro.android.feature.flow_community.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

// ═══════════════════════════════════════════════════════════════
// REDUCER
// ═══════════════════════════════════════════════════════════════

class CommunityFlowReducer : Reducer<UIState, UiChange> {

    /**
     * Both casts throw ClassCastException if a state or change from another flow reaches this
     * reducer.
     */
    override fun reduce(state: UIState, change: UiChange): UIState {
        return reduceChange(state as CommunityFlowState, change as CommunityFlowChange)
    }

    fun reduceChange(
        state: CommunityFlowState,
        change: CommunityFlowChange,
    ): CommunityFlowState {
        // Used as an expression over a sealed class, so a new change type will not compile until
        // it gets a branch here.
        return when (change) {
            is CommunityFlowChange.ProgressVisibility -> state.copy(
                isProgressVisible = change.isVisible
            )

            is CommunityFlowChange.DataLoaded -> state.copy(
                community = change.data
            )

            is CommunityFlowChange.UserInfoLoaded -> state.copy(
                userInfo = change.userInfo
            )

            is CommunityFlowChange.SubscribeProgressVisibility -> state.copy(
                isSubscribeInProcess = change.isVisible
            )

            // Only isSubscribed changes inside the community; a later DataLoaded replaces the
            // whole community, subscribed flag included.
            CommunityFlowChange.ShowCommunityProgress -> state.copy(
                community = state.community.copy(isSubscribed = true),
                isSubscribeInProcess = false,
            )

            CommunityFlowChange.HideCommunityProgress -> state.copy(
                community = state.community.copy(isSubscribed = false),
                isSubscribeInProcess = false,
            )
        }
    }
}
