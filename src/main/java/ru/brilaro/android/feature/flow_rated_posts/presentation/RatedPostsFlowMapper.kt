/*
 * Builds the view's model from flow state, copying the search text across unchanged with no
 * formatting.
 */
package ru.brilaro.android.feature.flow_rated_posts.presentation

import ru.brilaro.android.common.arch.presentation.UiMapper

class RatedPostsFlowMapper : UiMapper<RatedPostsFlowState, RatedPostsFlowPresentationModel> {
    override fun map(state: RatedPostsFlowState): RatedPostsFlowPresentationModel {
        return RatedPostsFlowPresentationModel(state.searchText)
    }
}
