/*
 * Pairs a nullable RawCreatePostResponse result with a nullable RawError.
 */
package ru.brilaro.android.data.post.api

import ru.brilaro.android.data.RawError

data class CommonRawCreatePostResponse(
    val response: RawCreatePostResponse?,
    val error: RawError?
)
