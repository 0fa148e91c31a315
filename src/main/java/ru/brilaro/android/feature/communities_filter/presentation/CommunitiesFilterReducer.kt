/*
 * Computes the next filter state from the current state and one change. Each branch returns a copy
 * made with copy, so the incoming state object is never modified.
 */
package ru.brilaro.android.feature.communities_filter.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

class CommunitiesFilterReducer : Reducer<UIState, UiChange> {

    override fun reduce(state: UIState, change: UiChange): UIState {
        // Both casts throw ClassCastException if the base passes a state or change from another
        // screen.
        return reduce(state as CommunitiesFilterState, change as CommunitiesFilterChange)
    }

    fun reduce(state: CommunitiesFilterState, change: CommunitiesFilterChange): CommunitiesFilterState {
        return when (change) {
            is CommunitiesFilterChange.AddTags -> {
                // Appends the new tag strings, then distinct drops repeats and keeps first
                // occurrences in order: ["a","b"] plus tags "b","c" gives ["a","b","c"].
                state.copy(tagList = (state.tagList + change.tagList.map { it.tag }).distinct())
            }
            is CommunitiesFilterChange.DataChanged -> {
                // Replaces every field with no merging, so any tags already in state are dropped.
                state.copy(
                    sort = change.sort,
                    filterType = change.filterType,
                    tagList = change.tagList
                )
            }
            is CommunitiesFilterChange.FilterChanged -> {
                state.copy(filterType = change.filterType)
            }
            is CommunitiesFilterChange.RemoveTag -> {
                // Drops every entry equal to the tag; a tag not in the list leaves the contents
                // the same.
                state.copy(tagList = state.tagList.filter { it != change.tag })
            }
            is CommunitiesFilterChange.SortChanged -> {
                state.copy(sort = change.sort)
            }
        }
    }
}
