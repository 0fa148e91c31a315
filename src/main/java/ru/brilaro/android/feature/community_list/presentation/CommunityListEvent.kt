/*
 * Describes, as a sealed UiChange hierarchy, the changes that lead to a new community list state:
 * progress toggles, a loaded page of results, search and filter updates, and subscription progress
 * and results for single communities.
 */
package ru.brilaro.android.feature.community_list.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.community.model.CommunityFilterType
import ru.brilaro.android.data.community.model.CommunityResponse
import ru.brilaro.android.data.community.model.CommunitySort

sealed class CommunityListEvent : UiChange {
    data object ShowLoadProgress : CommunityListEvent()
    data object ShowRefreshProgress : CommunityListEvent()
    data object ShowLoadNextPageProgress : CommunityListEvent()
    data object HideLoadProgress : CommunityListEvent()
    /**
     * Pairs the response with the page number it was loaded for, which corresponds to the page
     * field of the list state.
     */
    data class CommunityPageLoaded(val data: CommunityResponse, val page: Int) : CommunityListEvent()
    data class SearchQueryChanged(val data: String) : CommunityListEvent()
    /**
     * Marks one community id as entering or leaving a subscription request, separate from the
     * final result event below.
     */
    data class SubscribeCommunityProgressVisibility(
        val communityId: Int,
        val isSubscribeInProcess: Boolean
    ) : CommunityListEvent()
    data class UpdateSubscribeCommunity(val communityId: Int, val isSubscribe: Boolean) : CommunityListEvent()
    data class FilterChanged(val sort: CommunitySort, val filter: CommunityFilterType, val tags: String) : CommunityListEvent()
}
