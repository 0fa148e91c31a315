/*
 * Pairs a nullable comment total with one nullable RawUserComment, not a list.
 */
package ru.brilaro.android.data.comment

data class RawUserCommentResponse(
    val total_comments: Int?,
    val data: RawUserComment?
)
