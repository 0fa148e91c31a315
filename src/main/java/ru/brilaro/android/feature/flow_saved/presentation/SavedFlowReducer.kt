/*
 * Derives the next SavedFlowState from the current state and a change by copying, never mutating
 * the old state.
 */
package ru.brilaro.android.feature.flow_saved.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

class SavedFlowReducer : Reducer<UIState, UiChange> {

    /**
     * Generic entry point; it casts both arguments, so a state or change from another feature
     * throws ClassCastException.
     */
    override fun reduce(
        state: UIState,
        change: UiChange
    ): UIState = reduceChange(
        state as SavedFlowState,
        change as SavedFlowChange
    )

    fun reduceChange(
        state: SavedFlowState,
        change: SavedFlowChange
    ): SavedFlowState {
        // The when is exhaustive over the sealed type; for example, query "cat" yields a copy with
        // searchInput "cat" and the progress flag kept.
        return when (change) {
            is SavedFlowChange.SearchTextChanged ->
                state.copy(
                    searchInput = change.query
                )
        }
    }
}
