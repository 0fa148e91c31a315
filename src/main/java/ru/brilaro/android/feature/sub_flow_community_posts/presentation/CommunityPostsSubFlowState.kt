/*
 * Immutable screen state, made Parcelable by Parcelize; the reducer only ever updates hideVisited.
 */
package ru.brilaro.android.feature.sub_flow_community_posts.presentation

import kotlinx.parcelize.Parcelize
import ru.brilaro.android.common.arch.presentation.UIState

@Parcelize
data class CommunityPostsSubFlowState(
    val isProgressVisible: Boolean,
    val hideVisited: Boolean
) : UIState {
    companion object {
        /**
         * Starting state: no progress shown and visited posts not hidden.
         */
        val defaultState =
            CommunityPostsSubFlowState(isProgressVisible = false, hideVisited = false)
    }
}
