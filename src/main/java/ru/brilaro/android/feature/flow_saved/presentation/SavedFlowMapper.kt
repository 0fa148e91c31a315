/*
 * Turns a SavedFlowState into the model the view renders, copying its progress flag and search
 * input unchanged.
 */
package ru.brilaro.android.feature.flow_saved.presentation

import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper

class SavedFlowMapper : UiMapper<UIState, UiModel> {

    /**
     * The cast is unchecked, so any UIState other than SavedFlowState throws ClassCastException.
     */
    override fun map(state: UIState): UiModel =
        toPresentationModel(state as SavedFlowState)

    fun toPresentationModel(state: SavedFlowState): SavedFlowPresentationModel {
        return SavedFlowPresentationModel(state.isProgressVisible, state.searchInput)
    }
}
