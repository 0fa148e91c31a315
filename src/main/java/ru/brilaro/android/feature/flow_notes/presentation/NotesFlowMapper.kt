/*
 * Turns NotesFlowState into the model the view renders: a header built from the flow's title
 * string resource and the current user info.
 */
package ru.brilaro.android.feature.flow_notes.presentation

import ru.brilaro.android.R
import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper
import ru.brilaro.android.common.view.header.HeaderView

class NotesFlowMapper : UiMapper<UIState, UiModel> {
    override fun map(state: UIState): UiModel {
        // This downcast serves the generic mapper contract, so any state other than NotesFlowState
        // throws ClassCastException.
        return map(state as NotesFlowState)
    }

    fun map(state: NotesFlowState): NotesFlowPresentationModel {
        return NotesFlowPresentationModel(
            headerRenderModel = HeaderView.RenderModel.create(
                title = R.string.feature_flow_notes_title,
                userInfo = state.userInfo
            )
        )
    }
}
