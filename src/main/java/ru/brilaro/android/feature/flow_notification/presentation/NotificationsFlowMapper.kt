package ru.brilaro.android.feature.flow_notification.presentation

import ru.brilaro.android.common.arch.presentation.UiMapper
import ru.brilaro.android.common.view.header.HeaderView

internal class NotificationsFlowMapper : UiMapper<NotificationsFlowState, NotificationsFlowPresentationModel> {

    /**
     * The header is built from the current screen's title and the user info, so a user update
     * also refreshes the header.
     */
    override fun map(state: NotificationsFlowState): NotificationsFlowPresentationModel {
        return NotificationsFlowPresentationModel(
            progressVisible = state.progressVisible,
            headerData = HeaderView.RenderModel.create(
                title = state.currentScreen.title,
                userInfo = state.userInfo
            ),
        )
    }
}
