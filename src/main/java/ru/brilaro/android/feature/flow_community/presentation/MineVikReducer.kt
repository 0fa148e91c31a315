package ru.brilaro.android.feature.flow_community.presentation

import ru.brilaro.android.common.arch.presentation.ItemState
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

// ═══════════════════════════════════════════════════════════════
// REDUCER
// ═══════════════════════════════════════════════════════════════

class MineVikReducer : Reducer<UIState, ItemState> {

    /**
     * Precondition: both arguments must be this feature's types. Any other type throws
     * ClassCastException.
     */
    override fun reduce(state: UIState, change: ItemState): UIState {
        return reduceChange(state as MineVikState, change as MineVikChange)
    }

    fun reduceChange(
        state: MineVikState,
        change: MineVikChange,
    ): MineVikState {
        // Exhaustive over the sealed class, so a new change type fails to compile until it is
        // handled here. Each branch copies state and touches only the fields it names.
        return when (change) {
            is MineVikChange.ProgressVisibility -> state.copy(
                isProgressVisible = change.isVisible
            )

            is MineVikChange.DataLoaded -> state.copy(
                community = change.data
            )

            is MineVikChange.UserInfoLoaded -> state.copy(
                userInfo = change.userInfo
            )

            is MineVikChange.SubscribeProgressVisibility -> state.copy(
                isSubscribeInProcess = change.isVisible
            )

            // isSubscribeInProcess is reset on both show and hide, so it ends up false whichever
            // way the reload finishes.
            MineVikChange.ShowCommunityProgress -> state.copy(
                community = state.community.copy(isSubscribed = true),
                isSubscribeInProcess = false,
            )

            MineVikChange.HideCommunityProgress -> state.copy(
                community = state.community.copy(isSubscribed = false),
                isSubscribeInProcess = false,
            )
        }
    }
}
