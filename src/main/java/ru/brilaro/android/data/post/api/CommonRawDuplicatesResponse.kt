/*
 * Pairs a nullable list of RawDuplicatesPost with a nullable RawError.
 */
package ru.brilaro.android.data.post.api

import ru.brilaro.android.data.RawError

data class CommonRawDuplicatesResponse(
    val response: List<RawDuplicatesPost>?,
    val error: RawError?
)
