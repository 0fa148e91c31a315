/*
 * Wraps a tag-list reply; the payload and the error may each be null.
 */
package ru.brilaro.android.data.tags.api

import ru.brilaro.android.data.RawError

data class CommonRawTagsResponse(
    val response: RawTagsResponse?,
    val error: RawError?
)
