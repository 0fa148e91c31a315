/*
 * Wraps a non-null list of RawComment values, which may be empty.
 */
package ru.brilaro.android.data.comment

data class RawCommentListResponse(
    val comments: List<RawComment>
)
