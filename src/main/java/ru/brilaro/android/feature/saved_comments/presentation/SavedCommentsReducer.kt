/*
 * Folds each SavedCommentsChange into a new SavedCommentsState by copying the state and replacing
 * only the fields that change names. Every other field carries over unchanged.
 */
package ru.brilaro.android.feature.saved_comments.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

class SavedCommentsReducer : Reducer<UIState, UiChange> {
    override fun reduce(state: UIState, change: UiChange): UIState {
        // Both casts are unconditional, so passing another state or change type throws
        // ClassCastException.
        return reduceSavedComments(
            state = state as SavedCommentsState,
            change = change as SavedCommentsChange
        )
    }

    fun reduceSavedComments(
        state: SavedCommentsState,
        change: SavedCommentsChange
    ): SavedCommentsState {
        return when (change) {
            is SavedCommentsChange.ProgressVisibility -> {
                state.copy(
                    isProgressVisible = change.isVisible
                )
            }
            is SavedCommentsChange.CommentsLoaded -> {
                // Loaded comments replace the list rather than being appended to it; page and
                // search query keep their values.
                state.copy(
                    comments = change.comments,
                    totalComments = change.total
                )
            }
            is SavedCommentsChange.SearchQueryChanged -> {
                state.copy(
                    searchQuery = change.searchQuery
                )
            }
        }
    }
}
