/*
 * Lists, as a sealed UiAction hierarchy, the user intents the community list screen can emit, so
 * handlers can match them exhaustively with when.
 */
package ru.brilaro.android.feature.community_list.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class CommunityListAction : UiAction {
    data object Refresh : CommunityListAction()
    data object LoadMore : CommunityListAction()
    data object OpenFilter : CommunityListAction()
    data class SearchQueryChanged(val searchQuery: String) : CommunityListAction()
    data class CommunityClick(val communityListItem: CommunityListItem) : CommunityListAction()
    data class SubscribeClick(val communityListItem: CommunityListItem) : CommunityListAction()
    /**
     * Unlike the click cases above, these three identify the community only by its Int id.
     */
    data class SubscribeMoreClick(val communityId: Int) : CommunityListAction()
    data class HideComments(val communityId: Int) : CommunityListAction()
    data class HidePosts(val communityId: Int) : CommunityListAction()
}
