package ru.brilaro.android.data.tags

/**
 * Returned by the count call; both the echoed input and data may be null.
 */
data class RawValidateTagsResponse(
        val input: String?,
        val data: List<RawTag>?
)
