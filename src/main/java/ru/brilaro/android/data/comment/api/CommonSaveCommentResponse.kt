/*
 * Pairs a nullable RawSaveCommentResponse with a nullable RawError, so callers must check both for
 * null.
 */
package ru.brilaro.android.data.comment.api

import ru.brilaro.android.data.RawError

data class CommonSaveCommentResponse(
    val response: RawSaveCommentResponse?,
    val error: RawError?,
)
