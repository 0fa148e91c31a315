/*
 * Tag-list payload whose tags list may be null, unlike the autocomplete payload's.
 */
package ru.brilaro.android.data.tags.api

data class RawTagsResponse(
    val tags: List<RawTag>?
)
