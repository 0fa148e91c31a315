/*
 * Applies each ListChange to SubscriptionCommunityListState, building every new state with copy
 * instead of changing the old one. It keeps search results free of communities that are already in
 * the subscribed list.
 */
package ru.brilaro.android.feature.subscription_community_list.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.LoadState
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

class SubscriptionCommunityListReducer : Reducer<UIState, UiChange> {
    override fun reduce(state: UIState, item: UiChange): UIState {
        // Both casts throw if a caller passes another state type or change type.
        return reduceChange(state as SubscriptionCommunityListState, item as ListChange)
    }

    fun reduceChange(state: SubscriptionCommunityListState, item: ListChange): SubscriptionCommunityListState {
        return when (item) {
            is ListChange.LoadStarted -> {
                state.copy(loadProgress = LoadState.Load)
            }
            is ListChange.SubscriptionPageLoaded -> {
                // Clears either load or refresh progress and replaces the list outright rather
                // than appending a page. For example, search results holding ids 3 and 7 plus a
                // new list containing 7 leave only 3.
                state.copy(
                    loadProgress = LoadState.None,
                    items = item.communityList,
                    // Убираем из результатов поиска сообщества, на которые уже подписаны
                    searchItems = state.searchItems.filter { found -> item.communityList.none { it.id == found.id } },
                )
            }
            is ListChange.RefreshStarted -> {
                state.copy(loadProgress = LoadState.Refresh)
            }
            is ListChange.ProgressHidden -> {
                state.copy(loadProgress = LoadState.None)
            }
            is ListChange.SearchQueryChanged -> {
                // Stores the text only, and the current search results stay until
                // SearchResultReady replaces them.
                state.copy(
                    searchQuery = item.searchQuery,
                )
            }
            is ListChange.SearchResultReady -> {
                state.copy(
                    // Не показываем в поиске сообщества, на которые уже подписаны
                    searchItems = item.communityList.filter { !it.isSubscribed },
                )
            }
            is ListChange.ActionInProgress -> {
                // Copies the set so the old state keeps its own, and adding an id already present
                // or removing an absent one leaves it unchanged.
                val newActionInProgressList = state.actionInProcessSet.toMutableSet()
                if (item.isActionInProgress) {
                    newActionInProgressList.add(item.communityId)
                } else {
                    newActionInProgressList.remove(item.communityId)
                }

                state.copy(actionInProcessSet = newActionInProgressList)
            }
        }
    }
}
