/*
 * Actions the SavedFlow view model handles: closing, and a changed search query.
 */
package ru.brilaro.android.feature.flow_saved.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class SavedFlowAction : UiAction {

    object Close : SavedFlowAction()
    data class SearchTextChanged(val query: String) : SavedFlowAction()
}
