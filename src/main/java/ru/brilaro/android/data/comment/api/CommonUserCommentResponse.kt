/*
 * Pairs a nullable RawUserCommentResponse with a nullable RawError, like the other response
 * wrappers.
 */
package ru.brilaro.android.data.comment.api

import ru.brilaro.android.data.RawError

data class CommonUserCommentResponse(
    val response: RawUserCommentResponse?,
    val error: RawError?,
)
