package ru.brilaro.android.feature.search_list

/**
 * Opens a search list: what to search for, and the key its pick is sent back under. Travels
 * through the fragment arguments (see toBundle and fromBundle).
 */
data class SearchListArgs(
    val resultKey: String,
    val type: SearchListType
)
