/*
 * Turns settings flow state into the header presentation model: the current screen title and user
 * info build the render model, then the state's deleted-profile flag overrides it.
 */
package ru.brilaro.android.feature.flow_settings.presentation

import ru.brilaro.android.common.arch.presentation.UiMapper
import ru.brilaro.android.common.view.header.HeaderView

class SettingsFlowHeaderMapper: UiMapper<SettingsFlowState, SettingsFlowPresentationModel> {

    override fun map(state: SettingsFlowState): SettingsFlowPresentationModel = with(state) {
        SettingsFlowPresentationModel(
            headerData = HeaderView.RenderModel.create(
                currentScreen.title,
                userInfo
            ).copy(isProfileDeleted = isProfileDeleted)
        )
    }
}
