/*
 * Turns the list state into the presentation model. It walks the ordered ids to build community
 * rows, then adds status rows and progress flags based on the load state and whether more pages
 * exist.
 */
package ru.brilaro.android.feature.community_list.presentation

import info.TextResource
import ru.brilaro.android.R as RUIKitR
import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.LoadState
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper
import ru.brilaro.android.common.view.progress.ProgressIndicator

class CommunityListViewStateMapper : UiMapper<UIState, UiModel> {
    override fun map(state: UIState): UiModel {
        return buildModel(state as CommunityListState)
    }

    fun buildModel(state: CommunityListState): CommunityListPresentationModel {
        // Rows follow communityOrderIdList. Any id with no entry in communityMap is skipped, not
        // shown as an empty row.
        val items = state.communityOrderIdList.mapNotNull { communityId ->
            state.communityMap[communityId]?.run {
                CommunityListItem(
                    id = id,
                    avatar = avatarUrl,
                    name = name,
                    subscribeCount = subscribers,
                    postCount = stories,
                    linkName = link,
                    tagList = tags.map { CommunityTagItem(it) },
                    isSubscribed = isSubscribed,
                    isSubscribeInProcess = state.subscribeProcessCommunityMap.contains(id)
                )
            }
        }
        // All three flags compare one loadProgress value, so at most one is true. LoadState.None
        // makes all three false.
        val isLoadProgress = state.loadProgress == LoadState.Load
        val isRefreshProgress = state.loadProgress == LoadState.Refresh
        val isLoadNextPageProgress = state.loadProgress == LoadState.LoadNextPage
        val loadNextPage = if (isLoadNextPageProgress) {
            listOf(ProgressIndicator.INSTANCE)
        } else {
            emptyList()
        }
        // The empty message appears only when there are no rows and no next page. For example, a
        // first page with 0 communities shows only this message.
        val emptyItem = if (items.isEmpty() && !state.isHasNextPage) {
            listOf(TextResource(RUIKitR.string.community_is_empty))
        } else {
            emptyList()
        }
        // This is the opposite row condition from the empty message, so the two never appear
        // together.
        val endOfPage = if (state.isHasNextPage.not() && items.isNotEmpty()) {
            listOf(TextResource(RUIKitR.string.end_of_results))
        } else {
            emptyList()
        }

        return CommunityListPresentationModel(
            isLoadProgressVisible = isLoadProgress,
            isRefreshProgressVisible = isRefreshProgress,
            isLoadNextPageProgressVisible = isLoadNextPageProgress,
            isEmpty = items.isEmpty(),
            items = emptyItem + items + endOfPage + loadNextPage,
        )
    }
}
