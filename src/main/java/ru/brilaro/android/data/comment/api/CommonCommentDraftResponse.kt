/*
 * Wraps a nullable list of RawCommentDraft next to a nullable RawError, so callers check both.
 */
package ru.brilaro.android.data.comment.api

import ru.brilaro.android.data.RawError

data class CommonCommentDraftResponse(
    val response: List<RawCommentDraft>?,
    val error: RawError?,
)
