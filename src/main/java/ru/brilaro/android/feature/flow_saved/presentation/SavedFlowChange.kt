package ru.brilaro.android.feature.flow_saved.presentation

import ru.brilaro.android.common.arch.presentation.ItemState

sealed class SavedFlowChange : ItemState {

    /**
     * Carries the raw query; the reducer stores it unchanged, empty included.
     */
    data class SearchTextChanged(val query: String) : SavedFlowChange()
}
