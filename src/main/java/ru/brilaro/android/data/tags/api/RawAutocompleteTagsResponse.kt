/*
 * Autocomplete payload: a nullable input string and a non-null list of tags.
 */
package ru.brilaro.android.data.tags.api

data class RawAutocompleteTagsResponse(
    val input: String?,
    val tags: List<RawTag>
)
