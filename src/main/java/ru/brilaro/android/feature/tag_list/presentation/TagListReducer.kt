/*
 * Applies each TagListChange to TagListState as a pure copy, with no side effects.
 */
package ru.brilaro.android.feature.tag_list.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

class TagListReducer : Reducer<UIState, UiChange> {
    /**
     * Both arguments are cast, so mixing in another feature's state or change throws
     * ClassCastException.
     */
    override fun reduce(state: UIState, change: UiChange): UIState = reduce(state as TagListState, change as TagListChange)

    /**
     * A new query drops all held tags and hides progress, so results from the old query never mix
     * with the new one.
     */
    fun reduce(state: TagListState, change: TagListChange): TagListState = when (change) {
        is TagListChange.ProgressVisibility -> state.copy(isProgressVisible = change.isLoading)
        is TagListChange.TagPageLoaded -> {
            // distinctBy keeps the first occurrence, so an old entry wins: old [x(3)] plus new
            // [x(5), y(1)] gives [x(3), y(1)].
            state.copy(
                originalTags = (state.originalTags + change.data).distinctBy { it.tag },
            )
        }
        is TagListChange.SearchQueryChanged -> state.copy(
            searchQuery = change.data,
            isProgressVisible = false,
            originalTags = emptyList(),
        )
    }
}
