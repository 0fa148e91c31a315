package ru.brilaro.android.common.view.autocomplete_search

/**
 * What a search suggestion stands for.
 */
enum class SearchScope {
    User,
    Tag,
    Community,
}
