/*
 * Pairs a nullable RawCommentListResponse payload with a nullable RawError; nothing requires
 * exactly one.
 */
package ru.brilaro.android.data.comment.api

import ru.brilaro.android.data.RawError

data class CommonCommentListResponse(
    val response: RawCommentListResponse?,
    val error: RawError?,
)
