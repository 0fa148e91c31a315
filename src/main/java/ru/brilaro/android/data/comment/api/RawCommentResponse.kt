/*
 * Wraps a single nullable RawComment under the field name comment.
 */
package ru.brilaro.android.data.comment.api

data class RawCommentResponse(
    val comment: RawComment?
)
