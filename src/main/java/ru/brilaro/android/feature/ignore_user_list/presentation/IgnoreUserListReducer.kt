/*
 * Folds each IgnoreUserListChange into the next IgnoreUserListState by returning a copy with only
 * the affected fields changed. The UIState/UiChange override casts both arguments, so any other
 * state or change type throws ClassCastException.
 */
package ru.brilaro.android.feature.ignore_user_list.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

class IgnoreUserListReducer : Reducer<UIState, UiChange> {

    fun reduce(state: IgnoreUserListState, change: IgnoreUserListChange): IgnoreUserListState {
        return when (change) {
            is IgnoreUserListChange.ProgressVisibility -> {
                state.copy(
                    isProgressVisible = change.isLoading
                )
            }

            is IgnoreUserListChange.PageLoaded -> {
                var users = change.data

                // A first page replaces the list outright; for a next page, old ids [1,2] plus
                // page [2,3] give [1,2,3], keeping the old user 2.
                if (change.isNextPage) {
                    // Append the next page, keeping only the first user with each id
                    users = (state.users + users).distinctBy { it.id }
                }

                state.copy(
                    users = users,
                    page = change.page,
                    eof = change.eof
                )
            }

            is IgnoreUserListChange.SearchQueryChanged -> {
                // A new query clears loaded users and resets page to 0 but leaves searchResult and
                // eof as they were.
                state.copy(
                    isProgressVisible = false,
                    users = emptyList(),
                    searchQuery = change.data,
                    page = 0
                )
            }

            is IgnoreUserListChange.SearchResultReady -> {
                state.copy(searchResult = change.data)
            }
        }
    }

    override fun reduce(state: UIState, change: UiChange): UIState {
        return reduce(state as IgnoreUserListState, change as IgnoreUserListChange)
    }
}
