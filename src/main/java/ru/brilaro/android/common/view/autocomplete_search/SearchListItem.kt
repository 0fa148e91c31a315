package ru.brilaro.android.common.view.autocomplete_search

/**
 * As a data class, equality compares all four fields, including scope.
 */
data class SearchListItem(val id: Int, val image: String, val title: String, val scope: SearchScope)
