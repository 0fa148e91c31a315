/*
 * Holds the immutable, parcelable state of the community list screen. Loaded communities are kept
 * by id in a map, and communityOrderIdList keeps their display order. It also stores paging,
 * search, sort, tag and filter settings, and the ids whose subscription is in progress.
 */
package ru.brilaro.android.feature.community_list.presentation

import kotlinx.parcelize.Parcelize

import ru.brilaro.android.common.arch.presentation.LoadState
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.community.model.CommunityData
import ru.brilaro.android.data.community.model.CommunityFilterType
import ru.brilaro.android.data.community.model.CommunitySort

@Parcelize
data class CommunityListState(
    val isHasNextPage: Boolean,
    val loadProgress: LoadState,
    val communityMap: Map<Int, CommunityData>,
    val communityOrderIdList: List<Int>,
    val page: Int,
    val searchQuery: String,
    val sort: CommunitySort,
    val tags: String,
    val filterType: CommunityFilterType,
    val subscribeProcessCommunityMap: Set<Int>
) : UIState {

    companion object {
        /**
         * Starting state: loading, page 1, no query or tags, ACTUAL sort and ALL filter, with
         * isHasNextPage true so the first page can be requested.
         */
        val empty: CommunityListState = CommunityListState(
            isHasNextPage = true,
            loadProgress = LoadState.Load,
            communityMap = hashMapOf(),
            communityOrderIdList = listOf(),
            page = 1,
            searchQuery = "",
            sort = CommunitySort.ACTUAL,
            tags = "",
            filterType = CommunityFilterType.ALL,
            subscribeProcessCommunityMap = hashSetOf()
        )
    }
}
