/*
 * Turns SubscriptionCommunityListState into the list the view draws: subscriptions first, then a
 * margin item and search results. The progress flags are taken from loadProgress.
 */
package ru.brilaro.android.feature.subscription_community_list.presentation

import margin.MarginItem as Footer
import ru.brilaro.android.R
import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.LoadState
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper
import info.TextResource

class SubscriptionCommunityListMapper : UiMapper<UIState, UiModel> {
    /**
     * Callers must pass a SubscriptionCommunityListState, because any other UIState makes the cast
     * throw.
     */
    override fun map(model: UIState): UiModel {
        return mapState(model as SubscriptionCommunityListState)
    }

    fun mapState(state: SubscriptionCommunityListState): SubscriptionCommunityListPresentationModel {
        // Every stored subscription is shown as subscribed, and its progress flag follows
        // actionInProcessSet by id.
        val subscriptions = state.items.map {
            SubscriptionCommunityItem(
                id = it.id,
                name = it.name,
                avatar = it.avatar,
                linkName = it.linkName,
                isInSubs = true,
                isActionInProgress = state.actionInProcessSet.contains(it.id),
            )
        }

        // Search results always map to isInSubs false.
        val searchResult = state.searchItems.map {
            SubscriptionCommunityItem(
                id = it.id,
                name = it.name,
                avatar = it.avatarUrl,
                linkName = it.link,
                isInSubs = false,
                isActionInProgress = state.actionInProcessSet.contains(it.id),
            )
        }

        // The text appears only once loading has finished with no subscriptions, so it does not
        // show during the first load or a refresh.
        val emptyListIndicator = if (subscriptions.isEmpty() && state.loadProgress == LoadState.None) {
            listOf(TextResource(R.string.subscription_community_empty_list_text))
        } else {
            emptyList()
        }

        val footer = if (searchResult.isNotEmpty()) {
            listOf(Footer)
        } else {
            emptyList()
        }

        // For example, two subscriptions and three results give [sub, sub, margin, result, result,
        // result], while no subscriptions and no results after loading give just the empty text.
        val items = buildList<Any> {
            addAll(emptyListIndicator)
            addAll(subscriptions)
            addAll(footer)
            addAll(searchResult)
        }

        // isEmpty ignores loadProgress and search results, unlike the empty-list text.
        return SubscriptionCommunityListPresentationModel(
            isLoadProgressVisible = state.loadProgress == LoadState.Load,
            isRefreshProgressVisible = state.loadProgress == LoadState.Refresh,
            items = items,
            isEmpty = subscriptions.isEmpty(),
        )
    }
}
