/*
 * Computes the next AnswersListState by copying the current state with exactly one field replaced.
 * The when has no else branch, so it covers every AnswersListChange type, and each change updates
 * a single field.
 */
package ru.brilaro.android.feature.answers_list.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.LoadState
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

class AnswersListReducer : Reducer<UIState, UiChange> {

    /**
     * Both arguments are cast, so passing any other state or change type throws
     * ClassCastException.
     */
    override fun reduce(state: UIState, change: UiChange) = reduce(state as AnswersListState, change as AnswersListChange)

    /**
     * Example: Loading, then Loaded, moves loadProgress from Load to Refresh, and Idle resets it
     * to None.
     */
    fun reduce(state: AnswersListState, change: AnswersListChange): AnswersListState = when (change) {
        is AnswersListChange.SelectedUserChanged -> state.copy(selectedUser = change.user)
        is AnswersListChange.SearchQueryChanged -> state.copy(searchQuery = change.searchQuery)
        is AnswersListChange.Loading -> state.copy(loadProgress = LoadState.Load)
        is AnswersListChange.Idle -> state.copy(loadProgress = LoadState.None)
        is AnswersListChange.Loaded -> state.copy(loadProgress = LoadState.Refresh)
    }

}
