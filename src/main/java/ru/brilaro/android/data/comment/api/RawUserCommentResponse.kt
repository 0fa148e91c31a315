/*
 * Wraps a nullable list of user comments with a nullable total count and unread flag.
 */
package ru.brilaro.android.data.comment.api

data class RawUserCommentResponse(
  val total_comments: Int?,
  val has_unreaded: Boolean?,
  val data: List<RawUserComment>?,
)
