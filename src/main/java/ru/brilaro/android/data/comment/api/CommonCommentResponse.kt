/*
 * Pairs a nullable RawCommentResponse payload with a nullable RawError, so callers must null-check
 * each.
 */
package ru.brilaro.android.data.comment.api

import ru.brilaro.android.data.RawError

data class CommonCommentResponse(
    val response: RawCommentResponse?,
    val error: RawError?,
)
