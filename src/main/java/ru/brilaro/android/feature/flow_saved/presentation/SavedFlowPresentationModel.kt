/*
 * View-side snapshot of SavedFlowState: the progress flag plus the current search text.
 */
package ru.brilaro.android.feature.flow_saved.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

data class SavedFlowPresentationModel(
    val isProgressVisible: Boolean,
    val searchInput: String
) : UiModel
