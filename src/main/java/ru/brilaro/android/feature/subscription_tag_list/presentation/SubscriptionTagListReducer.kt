/*
 * Applies each SubscriptionTagListChange to the previous SubscriptionTagListState and returns a
 * new copy, leaving the old one untouched. LoadStarted and RefreshStarted set loadProgress, and
 * both LoadDone and a loaded page reset it to None. Search results are kept only for tags whose
 * isInSubs is false.
 */
package ru.brilaro.android.feature.subscription_tag_list.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.LoadState
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

class SubscriptionTagListReducer : Reducer<UIState, UiChange> {
    override fun reduce(
        state: UIState,
        change: UiChange
    ): UIState {
        // Both casts are unchecked, so passing another screen's state or change throws
        // ClassCastException.
        return reduce(state as SubscriptionTagListState, change as SubscriptionTagListChange)
    }

    fun reduce(state: SubscriptionTagListState, change: SubscriptionTagListChange): SubscriptionTagListState {
        return when(change) {
            is SubscriptionTagListChange.SubscriptionPageLoaded -> {
                state.copy(
                    loadProgress = LoadState.None,
                    items = change.tagList,
                    // Drop search results that are already among the subscriptions
                    searchItems = if (state.searchQuery.length > 3) {
                        state.searchItems.filter { !it.isInSubs }
                    } else { emptyList() }
                )
            }
            is SubscriptionTagListChange.SearchQueryChanged -> state.copy(searchQuery = change.searchQuery)
            is SubscriptionTagListChange.SearchResultReady -> state.copy(searchItems = change.tagList.filter { !it.isInSubs })
            is SubscriptionTagListChange.ActionInProgress -> {
                // Copies into a fresh mutable set so earlier states stay unchanged; adding a name
                // already present or removing an absent one leaves the set as it was.
                state.copy(actionInProcessSet = state.actionInProcessSet.toMutableSet().apply {
                    if (change.isActionInProgress) {
                        add(change.tagName)
                    } else {
                        remove(change.tagName)
                    }
                })
            }
            SubscriptionTagListChange.LoadStarted -> {
                state.copy(loadProgress = LoadState.Load)
            }
            SubscriptionTagListChange.RefreshStarted -> {
                state.copy(loadProgress = LoadState.Refresh)
            }
            SubscriptionTagListChange.LoadDone -> {
                state.copy(loadProgress = LoadState.None)
            }
        }
    }
}
