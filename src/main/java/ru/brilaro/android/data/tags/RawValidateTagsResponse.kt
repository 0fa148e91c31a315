/*
 * Result of the tag count call, where both the input and the list may be null.
 */
package ru.brilaro.android.data.tags

import ru.brilaro.android.data.tags.api.RawTag

data class RawValidateTagsResponse(
        val input: String?,
        val data: List<RawTag>?
)
