/*
 * Carries a RawPostListResponse payload alongside a RawError; both are nullable.
 */
package ru.brilaro.android.data.post.api

import ru.brilaro.android.data.RawError

data class CommonRawPostListResponse(
    val response: RawPostListResponse?,
    val error: RawError?
)
