/*
 * Applies search list changes to state by returning a modified copy each time. A new query clears
 * the old results and hides progress, so rows from the earlier search are dropped.
 */
package ru.brilaro.android.feature.search_list.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

class SearchListReducer : Reducer<UIState, UiChange> {

    override fun reduce(state: UIState, change: UiChange): UIState {
        // Both casts throw on any other state or change type.
        return reduceState(
            state as SearchListState,
            change as SearchListChange
        )
    }

    fun reduceState(
        state: SearchListState,
        change: SearchListChange
    ): SearchListState = when (change) {
        is SearchListChange.ProgressVisibility -> {
            state.copy(isProgressVisible = change.isLoading)
        }
        is SearchListChange.SearchQueryChanged -> {
            state.copy(
                isProgressVisible = false,
                searchQuery = change.data,
                searchResult = listOf()
            )
        }
        is SearchListChange.SearchResultReady -> {
            // Results replace the list wholesale. Progress is left unchanged, so a separate
            // ProgressVisibility change must hide it.
            state.copy(searchResult = change.data)
        }
    }
}
