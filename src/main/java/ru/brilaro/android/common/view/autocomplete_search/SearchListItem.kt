package ru.brilaro.android.common.view.autocomplete_search

/**
 * As a data class, equality compares all four fields, including type.
 */
data class SearchListItem(val id: Int, val avatar: String, val name: String, val type: SearchScope)
