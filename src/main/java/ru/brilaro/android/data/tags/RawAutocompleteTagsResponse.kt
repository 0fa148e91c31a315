/*
 * Result of the autocomplete call: an optional input string and a tag list.
 */
package ru.brilaro.android.data.tags

import ru.brilaro.android.data.tags.api.RawTag

data class RawAutocompleteTagsResponse(
        val input: String?,
        val tags: List<RawTag>
)
