/*
 * Wraps a single RawComment under the field name comment.
 */
package ru.brilaro.android.data.comment

data class RawCommentResponse(
    val comment: RawComment
)
