/*
 * Turns a SubscriptionUserListState into the flat row list the screen renders. Subscribed users
 * come first, then a header and the search results. Each user becomes a SubscriptionUserItem whose
 * in-progress flag comes from the state's set, and both progress flags are read straight from
 * loadProgress.
 */
package ru.brilaro.android.feature.subscription_user_list.presentation

import ru.brilaro.android.R
import ru.brilaro.android.common.arch.presentation.LoadState
import ru.brilaro.android.common.arch.presentation.UiMapper
import margin.MarginItem as SearchHeaderItem
import info.TextResource

class SubscriptionUserListMapper : UiMapper<SubscriptionUserListState, SubscriptionUserListPresentationModel> {
    override fun map(state: SubscriptionUserListState): SubscriptionUserListPresentationModel {
        // Every entry of items is a subscription, so isInSubs is fixed to true here.
        val subItems =
            state.items.map { item ->
                SubscriptionUserItem(
                    id = item.id,
                    name = item.name,
                    avatar = item.avatar,
                    isInSubs = true,
                    isActionInProgress = state.actionInProcessSet.contains(item.id),
                )
            }

        // Search rows are marked false because the reducer has already dropped search users whose
        // isInSubs is set.
        val userItems =
            state.searchItems.map { item ->
                SubscriptionUserItem(
                    id = item.id,
                    name = item.name,
                    avatar = item.avatar,
                    isInSubs = false,
                    isActionInProgress = state.actionInProcessSet.contains(item.id),
                )
            }

        // The empty placeholder is shown only once loading has finished
        val emptyItem =
            if (subItems.isEmpty() && state.loadProgress == LoadState.None) {
                listOf(TextResource(R.string.pkb_subscription_user_list_empty_text))
            } else {
                emptyList()
            }

        // The header appears only when at least one search row follows it.
        val headerItem =
            if (userItems.isNotEmpty()) {
                listOf(SearchHeaderItem)
            } else {
                emptyList()
            }

        // For example, no subscriptions after loading plus two search hits give [empty text,
        // header, hit1, hit2], and isEmpty still reports true because it ignores search rows.
        return SubscriptionUserListPresentationModel(
            isLoadProgressVisible = state.loadProgress == LoadState.Load,
            isRefreshProgressVisible = state.loadProgress == LoadState.Refresh,
            items = emptyItem + subItems + headerItem + userItems,
            isEmpty = subItems.isEmpty(),
        )
    }
}
