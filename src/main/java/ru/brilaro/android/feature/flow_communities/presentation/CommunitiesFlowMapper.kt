/*
 * Builds the communities screen's presentation model from its state: a header render model made
 * from the communities title string resource and the state's current user info.
 */
package ru.brilaro.android.feature.flow_communities.presentation

import ru.brilaro.android.R
import ru.brilaro.android.common.arch.presentation.UiMapper
import ru.brilaro.android.common.view.header.HeaderView

class CommunitiesFlowMapper : UiMapper<CommunitiesFlowState, CommunitiesFlowPresentationModel> {

    override fun map(state: CommunitiesFlowState) = CommunitiesFlowPresentationModel(
            headerRenderModel = HeaderView.RenderModel.create(
                    // string resource id of the header title
                    R.string.communities,
                    state.userInfo)
    )
}
