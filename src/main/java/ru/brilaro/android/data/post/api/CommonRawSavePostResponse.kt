/*
 * Carries a RawSavePostResponse payload alongside a RawError; both are nullable.
 */
package ru.brilaro.android.data.post.api

import ru.brilaro.android.data.RawError

data class CommonRawSavePostResponse(
    val response: RawSavePostResponse?,
    val error: RawError?
)
