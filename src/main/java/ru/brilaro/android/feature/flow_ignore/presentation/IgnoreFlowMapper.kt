/*
 * Turns state into what the view renders: the progress flag passes through unchanged, and the
 * header is built from the current screen's title and user info.
 */
package ru.brilaro.android.feature.flow_ignore.presentation

import ru.brilaro.android.common.arch.presentation.UiMapper
import ru.brilaro.android.common.view.header.HeaderView

class IgnoreFlowMapper : UiMapper<IgnoreFlowState, IgnoreFlowPresentationModel> {

    override fun map(state: IgnoreFlowState) = state.run {
        IgnoreFlowPresentationModel(
            isProgressVisible,
            HeaderView.RenderModel.create(currentScreen.title, userInfo)
        )
    }
}
