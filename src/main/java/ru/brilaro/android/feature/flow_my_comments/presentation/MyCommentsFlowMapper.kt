package ru.brilaro.android.feature.flow_my_comments.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper
import ru.brilaro.android.common.view.header.HeaderView

class MyCommentsFlowMapper : UiMapper<UIState, UiModel> {

    override fun map(state: UIState): UiModel {
        // The cast throws ClassCastException for any state other than MyCommentsFlowState.
        return mapState(state as MyCommentsFlowState)
    }

    /**
     * The header title comes from the current screen, and the user info fills the header.
     */
    fun mapState(state: MyCommentsFlowState) =
        MyCommentsFlowPresentationModel(
            headerData = HeaderView.RenderModel.create(
                state.currentScreen.title,
                state.userInfo
            )
        )
}
