/*
 * Turns the flow state into the model the view renders. It keeps the progress flag and builds the
 * header from the current screen's title and the user info.
 */
package ru.brilaro.android.feature.flow_subscriptions.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper
import ru.brilaro.android.common.view.header.HeaderView

class SubscriptionsFlowMapper : UiMapper<UIState, UiModel> {
    /**
     * The cast throws ClassCastException for any state that is not a SubscriptionsFlowState.
     */
    override fun map(state: UIState): UiModel {
        return map(state as SubscriptionsFlowState)
    }

    fun map(state: SubscriptionsFlowState): SubscriptionsFlowPresentationModel {
        return SubscriptionsFlowPresentationModel(
            state.isProgressVisible,
            HeaderView.RenderModel.create(state.currentScreen.title, state.userInfo)
        )
    }
}
