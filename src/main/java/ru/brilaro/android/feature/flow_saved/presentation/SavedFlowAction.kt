package ru.brilaro.android.feature.flow_saved.presentation

import ru.brilaro.android.common.arch.presentation.HeaderItem

/**
 * Actions from the screen, handled in SavedFlowViewModel.processAction.
 */
sealed class SavedFlowAction : HeaderItem {

    object Close : SavedFlowAction()
    data class SearchTextChanged(val query: String) : SavedFlowAction()
}
