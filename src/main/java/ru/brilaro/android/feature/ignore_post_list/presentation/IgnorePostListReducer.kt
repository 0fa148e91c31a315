/*
 * Applies IgnorePostListChange events to IgnorePostListState and returns a new copy each time. A
 * page load either replaces the rules or appends a further page. A new search query or category
 * clears the rules and resets page to 0. A category click also recomputes which tab is selected.
 */
package ru.brilaro.android.feature.ignore_post_list.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.ignore.api.IgnoreRuleType

class IgnorePostListReducer : Reducer<UIState, UiChange> {
    override fun reduce(state: UIState, change: UiChange): UIState {
        // These casts throw ClassCastException for a foreign state or change type.
        state as IgnorePostListState
        change as IgnorePostListChange

        return applyChange(state, change)
    }

    fun applyChange(state: IgnorePostListState, change: IgnorePostListChange): IgnorePostListState {
        return when (change) {
            is IgnorePostListChange.ProgressVisibility -> state.copy(
                isProgressVisible = change.isLoading
            )

            is IgnorePostListChange.PageLoaded -> {
                // For example, current ids [1, 2] plus page ids [2, 3] give [1, 2, 3], and the
                // already loaded rule 2 is kept.
                val rules = if (change.isNextPage) {
                    // Appends the next page, keeping only the first rule for each id
                    val seenIds = HashSet<Int>()
                    (state.rules + change.data).filter { seenIds.add(it.id) }
                } else {
                    // A first page replaces whatever rules were held.
                    change.data
                }
                state.copy(
                    rules = rules,
                    page = change.page,
                    eof = change.eof
                )
            }

            is IgnorePostListChange.SearchQueryChanged -> state.copy(
                rules = listOf(),
                page = 0,
                searchQuery = change.data
            )

            is IgnorePostListChange.CategoryChanged -> {
                // Because this when is used as an expression, it must cover every filter value.
                val category = when (change.data.category) {
                    IgnorePostListFilter.All -> IgnoreRuleType.All
                    IgnorePostListFilter.Tags -> IgnoreRuleType.Tag
                    IgnorePostListFilter.Users -> IgnoreRuleType.User
                    IgnorePostListFilter.Communities -> IgnoreRuleType.Community
                    IgnorePostListFilter.Keywords -> IgnoreRuleType.Keyword
                }

                val clickedItem = state.categories.find { it.category == change.data.category }
                // All tabs are cleared first. The clicked tab is found at the same index, since
                // map keeps order, and gets the inverse of the incoming isSelected. With no match,
                // every tab ends unselected.
                val newList = state.categories.map { it.copy(isSelected = false) }
                    .toMutableList()
                    .also { list ->
                        clickedItem?.let { item ->
                            val idx = state.categories.indexOf(item)
                            list.removeAt(idx)
                            list.add(idx, item.copy(isSelected = !change.data.isSelected))
                        }
                    }
                // The category is set from the click even when that click unselects its tab.
                state.copy(rules = listOf(), page = 0, category = category, categories = newList)
            }
        }
    }
}
