package ru.brilaro.android.feature.flow_saved.presentation

import ru.brilaro.android.common.arch.presentation.ListItem

/**
 * Mirrors SavedFlowState field for field, built by SavedFlowMapper.
 */
data class SavedFlowPresentationModel(
    val isProgressVisible: Boolean,
    val searchInput: String
) : ListItem
