package ru.brilaro.android.data.tags

/**
 * Shared by the popular and top tag calls; tags is declared non-null.
 */
data class RawTagsResponse (
        val tags:List<RawTag>
)
