/*
 * Applies each NotesFlowChange to NotesFlowState and returns a new copy, leaving the old state
 * unchanged.
 */
package ru.brilaro.android.feature.flow_notes.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

class NotesFlowReducer : Reducer<UIState, UiChange> {
    override fun reduce(state: UIState, change: UiChange): UIState {
        // Both casts throw ClassCastException for any other state or change type.
        return reduce(state as NotesFlowState, change as NotesFlowChange)
    }

    fun reduce(state: NotesFlowState, change: NotesFlowChange): NotesFlowState {
        // The when is used as an expression over a sealed class, so a new change subtype will not
        // compile until it is handled here.
        return when (change) {
            is NotesFlowChange.OnUserInfoChanged -> state.copy(
                userInfo = change.userInfo
            )
        }
    }
}
