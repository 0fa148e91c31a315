/*
 * Turns SubscriptionTagListState into the flat list the screen renders, along with progress flags.
 * Subscriptions and search results both become SubscriptionTagItem rows that differ only in
 * isInSubs, and each row's in-progress flag is looked up by tag name in actionInProcessSet.
 */
package ru.brilaro.android.feature.subscription_tag_list.presentation

import margin.MarginItem
import ru.brilaro.android.R
import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.LoadState
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper
import info.TextResource as UiTextResource

class SubscriptionTagListMapper : UiMapper<UIState, UiModel> {
    override fun map(state: UIState): UiModel {
        // The cast is unchecked, so a state of another type throws ClassCastException.
        return map(state as SubscriptionTagListState)
    }

    fun map(state: SubscriptionTagListState): SubscriptionTagListPresentationModel {
        val subscribedItems = state.items.map { SubscriptionTagItem(
            name = it.tag,
            isInSubs = true,
            isActionInProgress = state.actionInProcessSet.contains(it.tag)
        ) }

        val searchedItems = state.searchItems.map { SubscriptionTagItem(
            name = it.tag,
            isInSubs = false,
            isActionInProgress = state.actionInProcessSet.contains(it.tag)
        ) }

        // The order is optional empty text, then subscriptions, a separator, and search results;
        // for example, no subscriptions, finished loading and two results give text, MarginItem,
        // result, result.
        val resultItems = buildList {
            // Empty-list text once loading has finished without subscriptions
            if (subscribedItems.isEmpty() && state.loadProgress == LoadState.None) {
                add(UiTextResource(R.string.subscription_tag_list_screen_empty_text))
            }
            addAll(subscribedItems)
            // Separator in front of the search results
            if (searchedItems.isNotEmpty()) {
                add(MarginItem)
            }
            addAll(searchedItems)
        }

        // isEmpty counts only subscriptions, so it stays true while search results are shown.
        return SubscriptionTagListPresentationModel(
            isLoadProgressVisible = state.loadProgress == LoadState.Load,
            isRefreshProgressVisible = state.loadProgress == LoadState.Refresh,
            items = resultItems,
            isEmpty = subscribedItems.isEmpty()
        )
    }
}
