/*
 * Turns IgnoreUserListState into the presentation model the list renders: loaded users and search
 * results become user rows, followed by an optional loading row and an optional empty-message row.
 * The UiMapper override casts its state and delegates to the typed overload, so any other UIState
 * throws ClassCastException.
 */
package ru.brilaro.android.feature.ignore_user_list.presentation

import ru.brilaro.android.R
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiItem
import ru.brilaro.android.common.arch.presentation.UiMapper

class IgnoreUserListMapper : UiMapper<UIState, UiItem> {

    fun map(
        state: IgnoreUserListState
    ): IgnoreUserListPresentationModel {
        val items = state.users.map {
            IgnoreUserListItem.IgnoreUserItem(
                id = it.id,
                avatar = it.avatar,
                name = it.name,
                ignored = it.isIgnored
            )
        }

        val searchItems = state.searchResult.map {
            IgnoreUserListItem.IgnoreUserItem(
                name = it.name,
                avatar = it.avatar,
                id = it.id,
                ignored = it.isIgnored
            )
        }

        val loadingItems = if (state.isProgressVisible) {
            listOf(IgnoreUserListItem.LoadingItem)
        } else {
            emptyList()
        }

        // The empty row depends only on loaded users, so it is added even while search results
        // exist or the loading row is shown.
        val emptyItems = if (items.isEmpty()) {
            listOf(
                IgnoreUserListItem.EmptyItem(
                    // String resource ids: message for an empty search vs. an empty list
                    message = if (state.searchQuery.isNotEmpty()) {
                        R.string.empty_search_ignored_users
                    } else {
                        R.string.empty_ignored_users
                    }
                )
            )
        } else {
            emptyList()
        }

        // Loaded users come first, so when a search result shares a name with a loaded user,
        // distinctBy keeps the loaded user's row.
        val eq = items + searchItems

        // Users with the same name are shown only once
        val allItems = eq.distinctBy { it.name } + loadingItems + emptyItems

        return IgnoreUserListPresentationModel(
            isLoadMoreVisible = false,
            items = allItems,
            isEmpty = allItems.isEmpty() && !state.isProgressVisible
        )
    }

    override fun map(state: UIState): UiItem {
        return map(state as IgnoreUserListState)
    }
}
