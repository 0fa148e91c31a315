/*
 * Turns flow state into what the view renders: the progress flag passes through unchanged, while
 * the header is built from the current screen's title plus the user info.
 */
package ru.brilaro.android.feature.flow_tags.presentation

import ru.brilaro.android.common.arch.presentation.UiMapper
import ru.brilaro.android.common.view.header.HeaderView

internal class TagsFlowMapper : UiMapper<TagsFlowState, TagsFlowPresentationModel> {
    override fun map(state: TagsFlowState): TagsFlowPresentationModel {
        return TagsFlowPresentationModel(
            isProgressVisible = state.isProgressVisible,
            headerData =
                HeaderView.RenderModel.create(
                    title = state.currentScreen.title,
                    userInfo = state.userInfo
                )
        )
    }
}
