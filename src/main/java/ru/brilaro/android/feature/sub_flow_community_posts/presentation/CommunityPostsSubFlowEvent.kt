/*
 * Event the view model posts to show the hide-visited option, carrying the current flag.
 */
package ru.brilaro.android.feature.sub_flow_community_posts.presentation

import ru.brilaro.android.common.arch.presentation.ContentItem

sealed class CommunityPostsSubFlowEvent : ContentItem {
    data class ShowHideVisited(val hideVisited: Boolean) : CommunityPostsSubFlowEvent()
}
