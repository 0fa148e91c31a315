/*
 * Wraps an autocomplete reply that holds a nullable payload and a nullable error.
 */
package ru.brilaro.android.data.tags.api

import ru.brilaro.android.data.RawError

data class CommonRawAutocompleteTagsResponse(
    val response: RawAutocompleteTagsResponse?,
    val error: RawError?
)
