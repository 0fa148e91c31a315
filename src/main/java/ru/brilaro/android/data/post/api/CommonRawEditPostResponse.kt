/*
 * Carries a RawPostEditData payload alongside a RawError; both are nullable.
 */
package ru.brilaro.android.data.post.api

import ru.brilaro.android.data.RawError

data class CommonRawEditPostResponse(
    val response: RawPostEditData?,
    val error: RawError?
)
