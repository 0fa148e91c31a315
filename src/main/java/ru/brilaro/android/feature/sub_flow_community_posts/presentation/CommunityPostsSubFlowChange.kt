/*
 * State changes fed to the reducer; only the hide-visited flag can change.
 */
package ru.brilaro.android.feature.sub_flow_community_posts.presentation

import ru.brilaro.android.common.arch.presentation.UiChange

sealed class CommunityPostsSubFlowChange : UiChange {
    data class HideVisitedChanged(val hideVisited: Boolean) : CommunityPostsSubFlowChange()
}
