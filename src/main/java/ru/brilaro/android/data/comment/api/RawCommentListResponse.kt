/*
 * Wraps a nullable list of RawComment entries under the field name comments.
 */
package ru.brilaro.android.data.comment.api

data class RawCommentListResponse(
    val comments: List<RawComment>?
)
