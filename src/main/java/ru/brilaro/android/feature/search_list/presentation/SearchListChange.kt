/*
 * Defines the three changes the reducer applies to search list state: a new query, ready results,
 * and a progress toggle.
 */
package ru.brilaro.android.feature.search_list.presentation

import ru.brilaro.android.common.arch.presentation.UiChange

sealed class SearchListChange : UiChange {

    data class SearchQueryChanged(val data: String) : SearchListChange()

    data class SearchResultReady(val data: List<Any>) : SearchListChange()

    data class ProgressVisibility(val isLoading: Boolean) : SearchListChange()
}
