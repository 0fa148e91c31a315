package ru.brilaro.android.feature.flow_saved.presentation

import ru.brilaro.android.common.arch.presentation.ListItem
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper

class SavedFlowMapper : UiMapper<UIState, ListItem> {

    /**
     * Throws ClassCastException for any state other than SavedFlowState.
     */
    override fun map(state: UIState): ListItem =
        toPresentationModel(state as SavedFlowState)

    fun toPresentationModel(state: SavedFlowState): SavedFlowPresentationModel {
        return SavedFlowPresentationModel(state.isProgressVisible, state.searchInput)
    }
}
