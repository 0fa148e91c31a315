/*
 * State changes that SubscriptionCommunityListReducer turns into new
 * SubscriptionCommunityListState values. They cover load and refresh progress, the subscribed list
 * and search results arriving, the query text, and per-community action progress.
 */
package ru.brilaro.android.feature.subscription_community_list.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.community.model.CommunityData
import ru.brilaro.android.data.subscriptions.model.CommunitySubscription

sealed class ListChange : UiChange {

    object LoadStarted : ListChange()
    object RefreshStarted : ListChange()
    data class SubscriptionPageLoaded(
        val communityList: List<CommunitySubscription>,
    ) : ListChange()

    data class SearchQueryChanged(
        val searchQuery: String,
    ) : ListChange()

    data class SearchResultReady(
        val communityList: List<CommunityData>,
    ) : ListChange()

    data class ActionInProgress(
        val communityId: Int,
        val isActionInProgress: Boolean,
    ) : ListChange()

    object ProgressHidden : ListChange()
}
