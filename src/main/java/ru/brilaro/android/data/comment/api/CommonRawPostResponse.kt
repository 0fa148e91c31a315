/*
 * Wraps a nullable RawPostResponse and a nullable RawError; nothing requires exactly one to be
 * set.
 */
package ru.brilaro.android.data.comment.api

import ru.brilaro.android.data.RawError

data class CommonRawPostResponse(
    val response: RawPostResponse?,
    val error: RawError?,
)
