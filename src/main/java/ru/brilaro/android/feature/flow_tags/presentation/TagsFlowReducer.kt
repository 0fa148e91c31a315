/*
 * Folds each change into a copy of the state that differs in one field: user info replaces
 * userInfo, any ScreenChange subtype sets currentScreen, and everything else is kept.
 */
package ru.brilaro.android.feature.flow_tags.presentation

import ru.brilaro.android.common.arch.presentation.Reducer

internal class TagsFlowReducer : Reducer<TagsFlowState, TagsFlowChange> {
    override fun reduce(
        state: TagsFlowState,
        change: TagsFlowChange
    ): TagsFlowState {
        return when (change) {
            is TagsFlowChange.OnUserInfoChanged -> state.copy(
                userInfo = change.userInfo
            )

            is TagsFlowChange.ScreenChange -> state.copy(
                currentScreen = change.screen
            )
        }
    }
}
