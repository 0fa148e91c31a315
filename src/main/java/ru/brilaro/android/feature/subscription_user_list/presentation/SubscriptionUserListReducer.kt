/*
 * Performs pure state transitions for the subscription list: each SubscriptionUserChange yields a
 * new SubscriptionUserListState through copy, and the input state is left unchanged. A loaded page
 * replaces the subscription list and ends loading. Search results are stored without users already
 * marked as subscribed. A query change only stores the text, and no search is issued here.
 */
package ru.brilaro.android.feature.subscription_user_list.presentation

import ru.brilaro.android.common.arch.presentation.LoadState
import ru.brilaro.android.common.arch.presentation.Reducer

class SubscriptionUserListReducer : Reducer<SubscriptionUserListState, SubscriptionUserChange> {
    override fun reduce(
        state: SubscriptionUserListState,
        change: SubscriptionUserChange,
    ): SubscriptionUserListState =
        when (change) {
            is SubscriptionUserChange.SubscriptionPageLoaded ->
                state.copy(
                    loadProgress = LoadState.None,
                    items = change.userList,
                    searchItems = state.searchItems.filterNot { item -> item.isInSubs },
                )

            is SubscriptionUserChange.RefreshStarted -> state.copy(loadProgress = LoadState.Refresh)
            is SubscriptionUserChange.LoadStarted -> state.copy(loadProgress = LoadState.Load)
            is SubscriptionUserChange.LoadFinished -> state.copy(loadProgress = LoadState.None)
            is SubscriptionUserChange.ActionInProgress -> {
                // The mutable copy keeps the previous state's set unchanged. Because it is a set,
                // adding an id twice or removing an absent one has no effect.
                val set = state.actionInProcessSet.toMutableSet()
                if (change.isActionInProgress) {
                    set.add(change.userId)
                } else {
                    set.remove(change.userId)
                }
                state.copy(actionInProcessSet = set)
            }

            is SubscriptionUserChange.SearchQueryChanged -> state.copy(searchQuery = change.searchQuery)
            is SubscriptionUserChange.SearchResultReady ->
                state.copy(
                    searchItems = change.userList.filterNot { item -> item.isInSubs },
                )
        }
}
