/*
 * Applies list events to the state and returns an updated copy each time, never changing the old
 * state. A loaded page is flattened into a map keyed by community id plus a list of ids that keeps
 * the order. A page number above 1 is merged onto the existing data; any other page number
 * replaces it. Subscribe progress is kept as a set of community ids. Visibility events add or
 * remove an id, and a subscribe result removes it.
 */
package ru.brilaro.android.feature.community_list.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.LoadState
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.utils.updateMapValue
import ru.brilaro.android.data.community.model.CommunityData

class CommunityListReducer : Reducer<UIState, UiChange> {
    override fun reduce(state: UIState, change: UiChange): UIState {
        // Both casts throw a ClassCastException if any other state or change type reaches this
        // reducer.
        return reduceState(state as CommunityListState, change as CommunityListEvent)
    }

    fun reduceState(state: CommunityListState, change: CommunityListEvent): CommunityListState {
        return when (change) {
            CommunityListEvent.ShowLoadProgress -> state.copy(
                loadProgress = LoadState.Load
            )
            CommunityListEvent.HideLoadProgress -> state.copy(
                loadProgress = LoadState.None
            )
            CommunityListEvent.ShowRefreshProgress -> state.copy(
                loadProgress = LoadState.Refresh
            )
            CommunityListEvent.ShowLoadNextPageProgress -> state.copy(
                loadProgress = LoadState.LoadNextPage
            )
            is CommunityListEvent.CommunityPageLoaded -> {
                // A single fold builds the lookup map and the order list together. If an id
                // repeats within a page, e.g. ids [3, 5, 3], the list becomes [3, 5, 3] while the
                // map keeps only the last item for 3.
                val (newMap, idList) = change.data.communities.fold(
                    HashMap<Int, CommunityData>() to ArrayList<Int>()
                ) { (map, list), item ->
                    list.add(item.id)
                    map[item.id] = item

                    map to list
                }
                // Pages after the first are appended to the already loaded communities
                val (communityMap, orderIdList) = if (change.page > 1) {
                    // Map addition lets a newly loaded entry replace an older one with the same
                    // id.
                    val mergedMap = state.communityMap + newMap
                    val mergedList = state.communityOrderIdList + idList

                    mergedMap to mergedList
                } else {
                    newMap to idList
                }

                // Every page load clears the progress state, whichever kind of progress was shown.
                state.copy(
                    page = change.page,
                    communityMap = communityMap,
                    communityOrderIdList = orderIdList,
                    loadProgress = LoadState.None,
                    isHasNextPage = change.data.communities.isNotEmpty(),
                )
            }
            is CommunityListEvent.SearchQueryChanged -> state.copy(
                searchQuery = change.data
            )
            is CommunityListEvent.FilterChanged -> state.copy(
                filterType = change.filter,
                sort = change.sort,
                tags = change.tags,
            )
            is CommunityListEvent.SubscribeCommunityProgressVisibility -> {
                // Copying the set keeps the previous state unchanged. Because it is a set, a
                // repeated add or a remove of an absent id has no effect.
                val set = state.subscribeProcessCommunityMap.toMutableSet()

                if (change.isSubscribeInProcess) {
                    set.add(change.communityId)
                } else {
                    set.remove(change.communityId)
                }

                state.copy(
                    subscribeProcessCommunityMap = set
                )
            }
            is CommunityListEvent.UpdateSubscribeCommunity -> {
                // When a subscribe result arrives, the progress for that id is cleared even if no
                // hide event came first.
                val set = state.subscribeProcessCommunityMap.toMutableSet().apply {
                    remove(change.communityId)
                }
                val map = state.communityMap.toMutableMap().apply {
                    // Only isSubscribed changes; the copy keeps all other community fields.
                    updateMapValue(change.communityId) {
                        it.copy(isSubscribed = change.isSubscribe)
                    }
                }

                state.copy(
                    communityMap = map,
                    subscribeProcessCommunityMap = set,
                )
            }
        }
    }
}
