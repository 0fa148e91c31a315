/*
 * State changes the reducer applies; the only one replaces the search query.
 */
package ru.brilaro.android.feature.flow_saved.presentation

import ru.brilaro.android.common.arch.presentation.UiChange

sealed class SavedFlowChange : UiChange {

    data class SearchTextChanged(val query: String) : SavedFlowChange()
}
